/*
 * Builds the main screen, finds its views and stamps the device on first start, then drives it
 * through TaskRunnable jobs whose targets lead back to this activity: kind 16 is posted once from
 * onCreate, kind 20 with a RefreshTask reloads the chosen server on every resume, and kind 18 on
 * the shared StatusRefresher repeats while resumed. Clicks on the connect button go through
 * ConnectListener, and the server row opens ServerActivity. startVpn and stopVpn bracket a
 * connection, setting App.state to 1 and 0 and adding the session's traffic to a per-day counter
 * in the daily_usage preferences.
 */
package com.gi.vpn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.ComponentActivity;
import androidx.activity.TaskRunnable;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.VpnEngine;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import screens.ConnectListener;
import screens.ConnectTimer;
import screens.RefreshTask;
import screens.StatusRefresher;
import vpnstate.StatusLog;

// The launcher screen: the chosen server, the connect button and the connection status.
public class MainActivity extends ComponentActivity {
  public boolean uiReady;
  public String serverLoad;
  public String selectedConfig;
  public String selectedServerName;
  public String serverName;
  public String countryCode = "";
  public String usageKey;
  public SharedPreferences preferences;
  public ImageView progressBar;
  public int progressWidth;
  public View loadingView;
  public ConnectTimer connectTimer;
  public boolean cancelable;
  public Button connectButton;
  public TextView statusTitle;
  public TextView statusDetail;
  public TextView dailyUsageText;
  public ImageView flagView;
  /**
   * Created with the field, so the loop, ConnectAction and StatusAction all use one refresher and
   * share its pending flags.
   */
  public StatusRefresher statusRefresher = new StatusRefresher(this);
  /**
   * Bound to the main looper, so posted jobs and the status loop run on the UI thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  // While resumed, the status pass runs once a second.
  final Runnable statusLoop = new Runnable() {
    @Override
    public void run() {
      new TaskRunnable(18, statusRefresher).run();
      // onPause removes this exact Runnable instance, which is what stops the loop, so the repost
      // must keep passing this.
      handler.postDelayed(this, 1000);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    progressBar = findViewById(R.id.iv_progress_bar);
    loadingView = findViewById(R.id.loading);
    connectButton = findViewById(R.id.connect_button);
    statusTitle = findViewById(R.id.status_title);
    statusDetail = findViewById(R.id.status_detail);
    dailyUsageText = findViewById(R.id.daily_usage);
    flagView = findViewById(R.id.flag);
    // Fixed once in onCreate with Locale.US digits, so a session that runs past midnight is still
    // added to the day the screen was created.
    usageKey = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    App.deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    preferences = getSharedPreferences("settings_data", MODE_PRIVATE);
    // Written only when absent, so later launches keep the first timestamp, stored as a string of
    // milliseconds.
    if (!preferences.contains("device_created")) {
      preferences.edit().putString("device_created", String.valueOf(System.currentTimeMillis())).apply();
    }
    connectButton.setOnClickListener(new ConnectListener(this));
    findViewById(R.id.linearLayoutMainServers).setOnClickListener(v -> startActivity(new Intent(this, ServerActivity.class)));
    // Posted rather than run, so kind 16 runs on the main looper only after onCreate has returned.
    handler.post(new TaskRunnable(16, this));
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs synchronously before the loop is posted, so the server reload is done before the first
    // status pass.
    new TaskRunnable(20, new RefreshTask(this)).run();
    handler.post(statusLoop);
  }

  @Override
  protected void onPause() {
    // Only pending posts of statusLoop are removed; other queued jobs, such as kind 16, still run.
    handler.removeCallbacks(statusLoop);
    super.onPause();
  }

  public void animateView(Context context, int viewId, int animRes, boolean show) {
    View view = findViewById(viewId);
    // A false flag hides with INVISIBLE, so the view keeps its layout space; the animation is
    // started in both cases.
    view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    view.startAnimation(AnimationUtils.loadAnimation(context, animRes));
  }

  public static boolean isNetworkAvailable(Context context) {
    // getActiveNetworkInfo returns null when there is no active network, which counts as
    // unavailable here.
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  public static void startVpn(MainActivity activity, String config) {
    // Copies the chosen name, so serverName keeps naming the server in use even after another one
    // is selected.
    activity.serverName = activity.selectedServerName;
    App.state = 1;
    VpnEngine.start(activity, config);
  }

  // Stops the engine and adds this session's bytes to today's usage.
  public void stopVpn() {
    VpnEngine.stop();
    SharedPreferences usage = getSharedPreferences("daily_usage", MODE_PRIVATE);
    // Adds bytesIn plus bytesOut to the stored total for usageKey, starting from 0 when absent;
    // for example 500 stored plus 300 in and 200 out stores 1000.
    usage.edit().putLong(usageKey, usage.getLong(usageKey, 0) + StatusLog.bytesIn + StatusLog.bytesOut).apply();
    App.state = 0;
  }
}
