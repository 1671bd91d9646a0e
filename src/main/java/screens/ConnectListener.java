package screens;

import android.view.View;
import androidx.activity.b_2;
import com.gi.vpn.MainActivity;

// The connect button: a click runs b_2 kind 17.
public class ConnectListener implements View.OnClickListener {
  public MainActivity activity;

  public ConnectListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    new b_2(17, this).run();
  }
}
