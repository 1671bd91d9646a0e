// Stand-in for the ads SDK's failed-request task: holds the loader whose listener is told.
package ads;

public class AdRequestFailure {
  public AdLoaderFailure loader;

  public AdRequestFailure(AdLoaderFailure loader) {
    this.loader = loader;
  }
}
