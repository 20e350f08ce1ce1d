// Stand-in for the Play in-app review library's manager, which hands calls to its client.
package util;

public final class ReviewHolder {

    public final Object delegate;

    public ReviewHolder(Object delegate) {
        this.delegate = delegate;
    }
}
