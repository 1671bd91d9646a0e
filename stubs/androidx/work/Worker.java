// Stand-in for WorkManager's Worker: doWork() runs in the background.
package androidx.work;

import android.content.Context;
import androidx.activity.TaskRunnable;
import future.ResultFuture;

public abstract class Worker extends ListenableWorker {
  public final ResultFuture future = new ResultFuture();
  public Worker(Context context, WorkerParameters params) { super(context, params); }
  public abstract Object doWork();
  public ResultFuture startWork() {
    getBackgroundExecutor().execute(new TaskRunnable(9, this));
    return future;
  }
}
