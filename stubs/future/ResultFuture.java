// Stand-in for the work library's settable future.
package future;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class ResultFuture extends CompletableFuture<Object> {
  public boolean set(Object value) { return complete(value); }
  public boolean setException(Throwable error) { return completeExceptionally(error); }
  public void addListener(Runnable listener, Executor executor) {
    whenCompleteAsync((value, error) -> listener.run(), executor);
  }
}
