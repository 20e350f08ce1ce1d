// Stand-in for the AdMob SDK's ad request, which cannot be had here.
package ads;

public final class AdRequest {

    public final Object builder;

    public AdRequest(Object builder) {
        this.builder = builder;
    }
}
