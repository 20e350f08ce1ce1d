// Stand-in for the Play in-app review library's service call.
package reviewcore;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Runs a request on the service's handler; a request that throws fails the task. */
public final class ReviewRunnable implements Runnable {

    private final ReviewService service;
    private final TaskCompletionSource result;
    private final TaskCompletionSource failure;
    private final Runnable request;

    public ReviewRunnable(ReviewService service, TaskCompletionSource result, TaskCompletionSource failure, Runnable request) {
        this.service = service;
        this.result = result;
        this.failure = failure;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            failure.trySetException(e);
        }
    }
}
