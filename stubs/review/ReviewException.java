// Stand-in for the Play in-app review library's error.
package review;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public final class ReviewException extends ApiException {

    public ReviewException(Status status) {
        super(status);
    }
}
