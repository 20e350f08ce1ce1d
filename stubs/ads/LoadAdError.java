// Stand-in for the AdMob SDK's load error, which cannot be had here.
package ads;

public final class LoadAdError {

    public final int a;
    /** The message. */
    public final String b;

    public LoadAdError(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
