// Stand-in for the list compat helper: scrolls a ListView by pixels.
package autoscroll;

import android.widget.ListView;

public class ListScroll {
  public static void scrollListBy(ListView list, int pixels) {
    list.scrollListBy(pixels);
  }
}
