package billing;

import android.content.DialogInterface;
import android.content.Intent;

import app.billing.PremiumBillingListener;
import app.billing.VpnBillingListener;
import app.vpn.ui.ServerListFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.lorvolor.freedomvpn.ui.PremiumActivity;

import java.util.List;

import logging.DebugLog;

/**
 * Kind 2: the SKU details response of a billing listener (owner), kept in its activity's
 * products. Kind 3: the server screen's "Subscribe or watch AD?" choice. Kind 12: the builder an
 * ad request is made from.
 */
public final class PremiumSkuDetailsCallback implements SkuDetailsResponseListener, DialogInterface.OnClickListener {

    public final Object owner;
    public final int kind;

    public PremiumSkuDetailsCallback(int kind) {
        this(null, kind);
    }

    public PremiumSkuDetailsCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
        // Any code other than 0 (OK) is logged, and the stored products are left as they were.
        if (billingResult.getResponseCode() != 0) {
            DebugLog.log(new Object[]{billingResult.getResponseCode()});
            return;
        }
        // Any owner that is not a VpnBillingListener is cast to PremiumBillingListener. The main
        // screen only keeps the list; the subscription screen also shows it.
        if (owner instanceof VpnBillingListener) {
            ((VpnBillingListener) owner).activity.products = skuDetailsList;
        } else {
            PremiumActivity activity = ((PremiumBillingListener) owner).activity;
            activity.products = skuDetailsList;
            activity.showProducts();
        }
    }

    /** The positive button is "Watch AD", the negative one "Subscribe". */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This handler is only valid when the owner is a ServerListFragment.
        ServerListFragment fragment = (ServerListFragment) owner;
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // A connect is marked pending on both paths: a loaded ad is shown now, otherwise one
            // is requested first.
            fragment.pendingConnect = true;
            if (fragment.interstitialAd != null) {
                fragment.interstitialAd.show(fragment.requireActivity(), new DebugLog(this, 2));
            } else {
                fragment.loadInterstitialAd(true);
            }
        } else {
            // Every button except the positive one, so the negative "Subscribe" too, opens the
            // subscription screen.
            fragment.startActivity(new Intent(fragment.requireContext(), PremiumActivity.class));
        }
    }
}
