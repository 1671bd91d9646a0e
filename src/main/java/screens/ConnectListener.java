/*
 * Keeps the MainActivity and passes itself as the click job's target, so later jobs reach the
 * activity through owner.target.
 */
package screens;

import android.view.View;
import androidx.activity.TaskRunnable;
import com.gi.vpn.MainActivity;

// The connect button: a click runs TaskRunnable kind 17.
public class ConnectListener implements View.OnClickListener {
  public MainActivity activity;

  public ConnectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    new TaskRunnable(17, this).run();
  }
}
