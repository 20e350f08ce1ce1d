// Stand-in for the Play in-app review library's request.
package review;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Asks the client's service for review info and completes the task with it. */
public final class ReviewRequestTask implements Runnable {

    private final ReviewClient client;
    private final TaskCompletionSource result;
    private final TaskCompletionSource failure;

    public ReviewRequestTask(ReviewClient client, TaskCompletionSource result, TaskCompletionSource failure) {
        this.client = client;
        this.result = result;
        this.failure = failure;
    }

    @Override
    public void run() {
        result.trySetResult(client.service.requestReviewInfo(client.packageName));
    }
}
