/*
 * Reacts to the full-screen lifecycle of an interstitial attached by AdLoadCallback and reaches
 * the fragment through owner. Only dismissal acts: it clears fragment.interstitialAd and connects
 * if pendingConnect is set. The other two events only log.
 */
package app.vpn.ui;

import logging.DebugLog;

import ads.FullScreenContentCallback;

public final class InterstitialCallback extends FullScreenContentCallback {

    public final AdLoadCallback owner;

    public InterstitialCallback(final AdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        final Object[] os = new Object[0];
        DebugLog.debug(os);
        final ServerListFragment fragment = this.owner.fragment;
        fragment.interstitialAd = null;
        if (fragment.pendingConnect) {
            fragment.connectVpn();
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        final Object[] os = new Object[0];
        DebugLog.debug(os);
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        final Object[] os = new Object[0];
        DebugLog.debug(os);
    }
}
