// Stand-in for an androidx internal that a broadcast refreshes.
package androidx.fragment.app;

public final class g {

    public int refreshes;

    public void h() {
        refreshes++;
    }
}
