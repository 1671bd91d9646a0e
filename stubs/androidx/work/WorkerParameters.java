// Stand-in for WorkManager's WorkerParameters.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

public class WorkerParameters {
  public final UUID id;
  public final Data inputData;
  // Runs background work and task callbacks.
  public final Executor executor;
  public final WorkerFactory workerFactory;
  public WorkerParameters(UUID id, Data inputData, Executor executor, WorkerFactory workerFactory) {
    this.id = id;
    this.inputData = inputData;
    this.executor = executor;
    this.workerFactory = workerFactory;
  }
}
