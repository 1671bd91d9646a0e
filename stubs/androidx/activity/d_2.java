// Stand-in for androidx's ComponentActivity: back press goes through b_2 kind 0.
package androidx.activity;

import android.app.Activity;

public class d_2 extends Activity {
  @Override
  public void onBackPressed() {
    new b_2(0, this).run();
  }

  public static void h(d_2 activity) {
    activity.finish();
  }
}
