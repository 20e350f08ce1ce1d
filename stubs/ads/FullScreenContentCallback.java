// Stand-in for the AdMob SDK's full screen content callback, which cannot be had here.
package ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Takes no AdError here, unlike the AdMob SDK's method.
     */
    public void onAdFailedToShowFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
