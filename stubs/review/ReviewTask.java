// Stand-in for the store library's task: already complete, it calls each listener when added.
package review;

public class ReviewTask {
  public interface Listener {
    void onComplete(ReviewTask task);
  }

  public boolean successful;
  public Object result;

  public ReviewTask(boolean successful, Object result) {
    this.successful = successful;
    this.result = result;
  }

  public ReviewTask addOnCompleteListener(Listener listener) {
    listener.onComplete(this);
    return this;
  }
}
