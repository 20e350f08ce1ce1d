// Stand-in for the AdMob SDK's full screen content callback, which cannot be had here.
package ads;

public abstract class FullScreenContentCallback {

    /** The ad was closed. */
    public void a() {
    }

    /** The ad failed to show. */
    public void b() {
    }

    /** The ad was shown. */
    public void c() {
    }
}
