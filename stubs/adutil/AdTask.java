// Stand-in for the ads SDK's queued task seam; the host app hands it in.
package adutil;

public interface AdTask {
  void execute();
}
