/*
 * Receives the result of an interstitial ad load started by ServerListFragment.loadInterstitialAd.
 * With showAd false the call is a silent preload: the ad is only stored in the fragment. With
 * showAd true, a failure hides the loading dialog and connects at once. A success hides the dialog
 * and shows the ad, and any connect then waits for InterstitialCallback on dismissal. Every loaded
 * ad gets an InterstitialCallback.
 */
package app.vpn.ui;

import logging.DebugLog;

import ads.LoadAdError;

import interstitial.InterstitialAd;
import interstitial.InterstitialAdLoadCallback;

import android.widget.Toast;

public final class AdLoadCallback extends InterstitialAdLoadCallback {

    public final ServerListFragment fragment;
    public final boolean showAd;

    public AdLoadCallback(final ServerListFragment fragment, final boolean showAd) {
        this.fragment = fragment;
        this.showAd = showAd;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError error) {
        final Object[] os = new Object[0];
        DebugLog.error(os);
        final boolean showAd = this.showAd;
        final ServerListFragment fragment = this.fragment;
        // The toast is skipped for the "No fill." message, but a failed user-triggered load still
        // connects below, so a failed load never blocks connecting.
        if (showAd && !error.getMessage().equals("No fill.")) {
            Toast.makeText(fragment.getActivity(), "No ads found. Enjoy VPN!", Toast.LENGTH_SHORT).show();
        }
        if (showAd) {
            fragment.hideLoadingDialog();
            fragment.connectVpn();
        }
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        final ServerListFragment fragment = this.fragment;
        fragment.interstitialAd = interstitialAd;
        final Object[] os = new Object[0];
        DebugLog.debug(os);
        final boolean showAd = this.showAd;
        if (showAd) {
            fragment.hideLoadingDialog();
        }
        fragment.interstitialAd.setFullScreenContentCallback(new InterstitialCallback(this));
        final InterstitialAd loadedAd = fragment.interstitialAd;
        if (loadedAd != null && showAd) {
            loadedAd.show(fragment.requireActivity(), new DebugLog(this, 2));
        }
        else {
            DebugLog.trace();
        }
    }
}
