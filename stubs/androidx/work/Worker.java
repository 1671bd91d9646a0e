// Stand-in for WorkManager's Worker: doWork() runs in the background.
package androidx.work;

import android.content.Context;
import androidx.activity.TaskRunnable;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public abstract class Worker extends ListenableWorker {
  /**
   * One future per worker, unlike WorkManager's Worker, which makes a new one on each startWork().
   */
  public final SettableFuture<Object> future = SettableFuture.create();
  public Worker(Context context, WorkerParameters params) { super(context, params); }
  public abstract Object doWork();
  public ListenableFuture<Object> startWork() {
    getBackgroundExecutor().execute(new TaskRunnable(9, this));
    return future;
  }
}
