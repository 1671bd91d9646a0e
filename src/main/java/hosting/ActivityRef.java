/*
 * Wraps one Activity so a task can reach it through a single public field.
 */
package hosting;

import android.app.Activity;

// Holds the activity a task works on.
public class ActivityRef {
  public Activity activity;

  public ActivityRef(Activity activity) {
    this.activity = activity;
  }
}
