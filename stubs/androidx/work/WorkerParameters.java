// Stand-in for WorkManager's WorkerParameters.
package androidx.work;

import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Unlike WorkManager's class, these are bare public fields, and tags and run attempt count are
 * absent.
 */
public class WorkerParameters {
  public final UUID id;
  public final Data inputData;
  public final Executor executor;
  public WorkerParameters(UUID id, Data inputData, Executor executor) {
    this.id = id;
    this.inputData = inputData;
    this.executor = executor;
  }
}
