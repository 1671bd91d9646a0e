// Stand-in for the animation library's result listener.
package animation;

public interface ResultListener<T> {
  void onResult(T result);
}
