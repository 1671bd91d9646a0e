// Stand-in for WorkManager's retry result.
package worker;

public class RetryResult {
}
