// Stand-in for the AdMob SDK's interstitial ad and its ad service, which cannot be had here.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import ads.FullScreenContentCallback;
import ads.LoadAdError;

/**
 * load answers on the main looper: with no active network it fails with a network error,
 * otherwise it loads an ad. show reports the ad shown, then closed.
 */
public final class InterstitialAd {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean online = manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isConnected();
        HANDLER.post(() -> {
            if (online) {
                loadCallback.onAdLoaded(new InterstitialAd());
            } else {
                loadCallback.onAdFailedToLoad(new LoadAdError(2, "Network Error"));
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** onShown runs when the ad is shown. */
    public void show(Activity activity, Runnable onShown) {
        onShown.run();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // Dismissal is reported at once in this stub, unlike AdMob, which reports it only when the
        // user closes the ad.
        HANDLER.post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
