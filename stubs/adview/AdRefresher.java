// Stand-in for the ads SDK's ad view refresh seam; the host app hands it in.
package adview;

public interface AdRefresher {
  void refresh();
}
