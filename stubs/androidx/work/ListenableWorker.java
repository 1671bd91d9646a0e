// Stand-in for WorkManager's ListenableWorker.
package androidx.work;

import android.content.Context;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.UUID;
import java.util.concurrent.Executor;

public abstract class ListenableWorker {
  public final Context context;
  public final WorkerParameters params;
  public ListenableWorker(Context context, WorkerParameters params) { this.context = context; this.params = params; }
  public Context getApplicationContext() { return context.getApplicationContext(); }
  public Data getInputData() { return params.inputData; }
  public UUID getId() { return params.id; }
  public Executor getBackgroundExecutor() { return params.executor; }
  /**
   * Returns the same executor as background work, unlike WorkManager, which has a separate task
   * executor.
   */
  public Executor getTaskExecutor() { return params.executor; }
  public WorkerFactory getWorkerFactory() { return new WorkerFactory(); }
  public abstract ListenableFuture<Object> startWork();
}
