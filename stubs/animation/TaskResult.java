// Stand-in for the animation library's task result: a value or the exception that replaced it.
package animation;

public class TaskResult {
  public final Object value;
  public final Throwable exception;

  public TaskResult(Object value, Throwable exception) {
    this.value = value;
    this.exception = exception;
  }
}
