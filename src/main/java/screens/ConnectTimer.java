/*
 * Uses a CountDownTimer with a one-second interval and checks StatusLog.lastLevel on each tick: on
 * CONNECTED it sets App.state to 2 and hides the progress views, otherwise it decrements
 * App.secondsLeft and widens the progress bar. fail stops the engine through the activity's
 * stopVpn and clears App.connectionStarted.
 */
package screens;

import android.os.CountDownTimer;
import android.view.View;
import androidx.activity.TaskRunnable;
import com.gi.vpn.MainActivity;
import de.blinkt.openvpn.core.App;
import vpnstate.StatusLog;

// Counts down a connection attempt each second; it ends once the engine is connected, and fails
// when App.secondsLeft runs out or the time is up first.
public class ConnectTimer extends CountDownTimer {
  public MainActivity activity;
  int ticks;

  public ConnectTimer(TaskRunnable owner, long millis, int kind) {
    super(millis, 1000);
    activity = ((ConnectListener) owner.target).activity;
  }

  @Override
  public void onTick(long millisLeft) {
    if (StatusLog.lastLevel == StatusLog.Level.CONNECTED) {
      App.state = 2;
      hideProgress();
      cancel();
      return;
    }
    App.secondsLeft--;
    activity.progressBar.setVisibility(View.VISIBLE);
    // Widens on every second tick, for example by progressWidth on ticks 2, 4 and 6; changed
    // layout params take effect only after requestLayout.
    if (++ticks % 2 == 0) {
      activity.progressBar.getLayoutParams().width += activity.progressWidth;
      activity.progressBar.requestLayout();
    }
    // secondsLeft is shared state, so an attempt fails before millis runs out when the countdown
    // started low.
    if (App.secondsLeft <= 0) {
      fail();
    }
  }

  @Override
  public void onFinish() {
    if (StatusLog.lastLevel != StatusLog.Level.CONNECTED) {
      fail();
    }
  }

  void fail() {
    cancel();
    activity.stopVpn();
    hideProgress();
    App.connectionStarted = false;
  }

  void hideProgress() {
    activity.progressBar.setVisibility(View.INVISIBLE);
    activity.loadingView.setVisibility(View.INVISIBLE);
  }
}
