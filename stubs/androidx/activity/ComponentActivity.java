// Stand-in for androidx's ComponentActivity: back press goes through TaskRunnable kind 0.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
  @Override
  public void onBackPressed() {
    new TaskRunnable(0, this).run();
  }

  public static void finishOnBack(ComponentActivity activity) {
    activity.finish();
  }
}
