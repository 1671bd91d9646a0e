// Stand-in for the view compat helper: runs a task on the view's next animation frame.
package viewcompat;

import android.view.View;

public class ViewAnimator {
  public static void postOnAnimation(View view, Runnable task) {
    view.postOnAnimation(task);
  }
}
