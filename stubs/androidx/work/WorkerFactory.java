// Stand-in for WorkManager's WorkerFactory.
package androidx.work;

import android.content.Context;

public class WorkerFactory {
  public ListenableWorker createWorkerWithDefaultFallback(Context context, String className, WorkerParameters params) {
    try {
      // Uses reflection only, without WorkManager's createWorker() step or its error logging.
      return (ListenableWorker) Class.forName(className)
          .getConstructor(Context.class, WorkerParameters.class).newInstance(context, params);
    } catch (Exception e) {
      return null;
    }
  }
}
