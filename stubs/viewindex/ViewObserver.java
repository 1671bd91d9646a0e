// Stand-in for the analytics SDK's view observer: watches one activity's views.
package viewindex;

import android.app.Activity;
import java.lang.ref.WeakReference;

public class ViewObserver {
  public final WeakReference<Activity> activityReference;

  public ViewObserver(Activity activity) {
    activityReference = new WeakReference<>(activity);
  }
}
