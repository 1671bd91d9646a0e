/*
 * Turns a finished review request into the review flow: with kind 1 and a successful task, the
 * client launches it using task.result.
 */
package callbacks;

import androidx.activity.TaskRunnable;
import review.ReviewClient;
import review.ReviewTask;
import screens.ConnectListener;

// Completion listener of the review request: kind 1 launches the flow once the request succeeded.
public class ReviewCallback implements ReviewTask.Listener {
  public int kind;
  public TaskRunnable owner;
  public ReviewClient client;

  public ReviewCallback(int kind, TaskRunnable owner, ReviewClient client) {
    this.kind = kind;
    this.owner = owner;
    this.client = client;
  }

  @Override
  public void onComplete(ReviewTask task) {
    if (kind == 1 && task.successful) {
      // owner.target must be a ConnectListener here, otherwise this cast throws
      // ClassCastException.
      client.launchReviewFlow(((ConnectListener) owner.target).activity, task.result);
    }
  }
}
