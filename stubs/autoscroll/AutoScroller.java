// Stand-in for the list auto-scroll helper: the state TaskRunnable's frame job reads.
package autoscroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
  public boolean running, needsReset, needsCancel;
  public final RampScroller scroller = new RampScroller();
  public final View target;
  public final ListView list;

  public AutoScroller(ListView list) {
    this.target = list;
    this.list = list;
  }

  public boolean shouldAnimate() {
    float speed = scroller.scrollSpeed;
    return speed != 0 && list.canScrollList(speed > 0 ? 1 : -1);
  }
}
