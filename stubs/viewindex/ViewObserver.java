// Stand-in for the analytics SDK's view observer: watches one activity's views.
package viewindex;

import android.app.Activity;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ViewObserver {
  // Observers by activity hash code.
  public static final HashMap<Integer, ViewObserver> observers = new HashMap<>();
  public final WeakReference<Activity> activityReference;

  public ViewObserver(Activity activity) {
    activityReference = new WeakReference<>(activity);
    observers.put(activity.hashCode(), this);
  }
}
