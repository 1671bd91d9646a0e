// Stand-in for the drag helper: its drag state and the view it holds.
package drag;

import android.view.View;

public class DragHelper {
  public int dragState;
  public View capturedView;

  /**
   * No callback hears the change in this stub, unlike the AndroidX drag helper, which notifies its
   * callback when the state changes.
   */
  public void setDragState(int state) {
    dragState = state;
    if (state == 0) capturedView = null;
  }
}
