// Stand-in for WorkManager's failure result.
package worker;

public class FailureResult {
}
