// Stand-in for the analytics SDK's view lookup.
package appevents;

import android.app.Activity;
import android.view.View;

public class ViewLookup {
  public static View getRootView(Activity activity) {
    return activity.getWindow().getDecorView();
  }
}
