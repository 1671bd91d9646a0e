// Stand-in for the ads SDK's ad loader: holds the listener told when loading fails.
package ads;

public class AdLoaderFailure {
  public AdEventListener listener;

  public AdLoaderFailure(AdEventListener listener) {
    this.listener = listener;
  }
}
