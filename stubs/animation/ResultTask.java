// Stand-in for the animation library's result task: runs a Callable off the main thread, then reports on the main thread.
package animation;

import android.os.Handler;
import android.os.Looper;
import androidx.activity.TaskRunnable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ResultTask {
  public final ArrayList<ResultListener<Object>> successListeners = new ArrayList<>();
  public final ArrayList<ResultListener<Throwable>> failureListeners = new ArrayList<>();
  public volatile TaskResult result;

  public ResultTask(Callable<TaskResult> callable) {
    new Thread(() -> {
      try {
        result = callable.call();
      } catch (Throwable e) {
        result = new TaskResult(null, e);
      }
      new Handler(Looper.getMainLooper()).post(new TaskRunnable(11, this));
    }).start();
  }

  public static void notifySuccess(ResultTask task, Object value) {
    synchronized (task) {
      for (ResultListener<Object> listener : new ArrayList<>(task.successListeners)) {
        listener.onResult(value);
      }
    }
  }
}
