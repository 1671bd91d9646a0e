/*
 * Drives the app's screens end to end. The chosen server lives in the "settings_data" preferences,
 * and connecting or disconnecting shows up in App's static flags and in the button, status and
 * usage texts. Connection details come from StatusLog. Those statics outlive each activity, so
 * reset() returns them to idle before every test. Main-looper time moves only when a test idles
 * it, which is how the timed steps are walked through.
 */
package com.gi.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import androidx.activity.TaskRunnable;
import de.blinkt.openvpn.core.App;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import vpnstate.StatusLog;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {
  @Before
  public void reset() {
    App.connectionStarted = false;
    App.state = 0;
    App.dropConnection = false;
    // usageFigureAndMissingNetwork sets the same value after writing usage so that the screen
    // reads it again.
    App.reloadUsage = true;
    StatusLog.updateState("NOPROCESS", "", 0, StatusLog.Level.NOT_CONNECTED);
  }

  static Context app() {
    return RuntimeEnvironment.getApplication();
  }

  // Opens the main screen with the given server chosen (-1: none yet).
  static MainActivity open(int server, long deviceCreated) {
    // Written with commit() before the activity is built so that its startup reads them; the
    // creation time is stored as a string of milliseconds.
    app().getSharedPreferences("settings_data", 0).edit().putInt("selected_server", server)
        .putString("device_created", String.valueOf(deviceCreated)).commit();
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle(1);
    return main;
  }

  static MainActivity open(int server) {
    // A device created just now is too new for the review request, which the full-server test
    // triggers with a six-day-old device.
    return open(server, System.currentTimeMillis());
  }

  static void idle(long seconds) {
    ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
  }

  static String text(android.widget.TextView view) {
    return view.getText().toString();
  }

  static int flag(MainActivity main) {
    // Identifies the flag by the resource id its drawable was created from.
    return shadowOf(main.flagView.getDrawable()).getCreatedFromResId();
  }

  static MainActivity connected(int server) {
    MainActivity main = open(server);
    main.connectButton.performClick();
    // Four seconds cover the whole connect sequence, which reaches Connected about 3.6 s after the
    // click.
    idle(4);
    return main;
  }

  @Test
  public void openWithoutServerShowsPanelsAndConnectOpensServerList() {
    // -1 means no server is chosen: all panels show, the flag is the unknown one, and Connect
    // opens ServerActivity instead of connecting.
    MainActivity main = open(-1);
    assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayoutMain).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutMainHome).getVisibility());
    assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayoutMainServers).getVisibility());
    assertEquals(R.drawable.ic_flag_unknown_mali, flag(main));
    main.connectButton.performClick();
    assertEquals(ServerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    assertFalse(App.connectionStarted);
  }

  @Test
  public void serverListStoresTapAndBackCloses() {
    ServerActivity servers = Robolectric.buildActivity(ServerActivity.class).setup().get();
    assertEquals(4, servers.list.getAdapter().getCount());
    assertEquals("Japan 1", servers.list.getAdapter().getItem(1));
    // Taps position 1; the choice is saved as selected_server and the list closes itself.
    servers.list.performItemClick(null, 1, 1);
    assertEquals(1, app().getSharedPreferences("settings_data", 0).getInt("selected_server", -1));
    assertTrue(servers.isFinishing());
    ServerActivity other = Robolectric.buildActivity(ServerActivity.class).setup().get();
    other.onBackPressed();
    assertTrue(other.isFinishing());
    MainActivity main = open(1);
    assertEquals("Server selected Japan 1", text(main.statusTitle));
    assertEquals("Tap Connect to start", text(main.statusDetail));
    assertEquals(R.drawable.ic_flag_japan, flag(main));
    assertEquals("Connect", text(main.connectButton));
  }

  @Test
  public void connectWalksConnectingCancelConnected() {
    MainActivity main = open(0);
    main.connectButton.performClick();
    assertTrue(App.connectionStarted);
    assertEquals(1, App.state);
    assertEquals(View.VISIBLE, main.loadingView.getVisibility());
    // Timeline after the click: at 0.6 s the button reads Connecting, at 1.6 s Cancel, and at 3.6
    // s the state is 2 (connected), with zero byte counts and the spinner hidden.
    ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
    assertEquals("Connecting", text(main.connectButton));
    idle(1);
    assertEquals("Cancel", text(main.connectButton));
    idle(2);
    assertEquals(2, App.state);
    assertEquals("Connected Germany 1", text(main.statusTitle));
    assertEquals("Disconnect", text(main.connectButton));
    assertEquals("↓ 0 KB ↑ 0 KB", text(main.statusDetail));
    assertEquals(View.INVISIBLE, main.loadingView.getVisibility());
  }

  @Test
  public void fullServerWarnsAndStillConnectsAndOldDeviceIsAskedForReview() {
    ShadowLog.clear();
    // Server 2 is full, so a toast warns but the connection still starts. A device created six
    // days ago gets the review flow, and the log is cleared first so that get(0) is this test's
    // entry.
    MainActivity main = open(2, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
    main.connectButton.performClick();
    assertEquals(app().getString(R.string.server_full), ShadowToast.getTextOfLatestToast());
    assertTrue(App.connectionStarted);
    assertTrue(ShadowLog.getLogsForTag("Review").get(0).msg.startsWith("Review flow launched"));
  }

  @Test
  public void disconnectStopsAndAddsUsage() {
    MainActivity main = connected(0);
    // The down and up counts add up to 2,100,000 bytes; after disconnecting, the usage line reads
    // 2MB.
    StatusLog.updateByteCount(1500000, 600000);
    main.connectButton.performClick();
    assertFalse(App.connectionStarted);
    assertEquals(0, App.state);
    assertEquals("NOPROCESS", StatusLog.lastState);
    idle(1);
    assertEquals("2MB", text(main.dailyUsageText));
    assertEquals("Connect", text(main.connectButton));
  }

  @Test
  public void choosingAnotherServerWhileConnectedDropsConnection() {
    MainActivity main = connected(0);
    // Tapping another server while connected only raises dropConnection; the main screen drops the
    // connection within a second.
    Robolectric.buildActivity(ServerActivity.class).setup().get().list.performItemClick(null, 1, 1);
    assertTrue(App.dropConnection);
    idle(1);
    assertFalse(App.dropConnection);
    assertFalse(App.connectionStarted);
    assertEquals(0, App.state);
    assertEquals(View.INVISIBLE, main.progressBar.getVisibility());
  }

  @Test
  public void usageFigureAndMissingNetwork() {
    MainActivity main = open(0);
    assertEquals("1KB", text(main.dailyUsageText));
    app().getSharedPreferences("daily_usage", 0).edit().putLong(main.usageKey, 250000).commit();
    App.reloadUsage = true;
    idle(1);
    // 250,000 bytes reads as 250KB, so the figure is divided by 1000, not by 1024, which would
    // give 244.
    assertEquals("250KB", text(main.dailyUsageText));
    shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    idle(1);
    assertEquals("Connection not available", text(main.statusTitle));
    assertEquals("Check your internet connection", text(main.statusDetail));
  }

  @Test
  public void connectingDetailTexts() {
    MainActivity main = open(0);
    main.connectButton.performClick();
    StatusLog.updateState("WAIT", "5s", R.string.state_waitconnectretry, StatusLog.Level.CONNECTING);
    // Kind 18 runs one status refresh at once instead of waiting for the looper to reach it.
    new TaskRunnable(18, main.statusRefresher).run();
    assertEquals("Waiting 5s before retrying", text(main.statusDetail));
    StatusLog.updateState("ODD", "x,,", R.string.unknown_state, StatusLog.Level.CONNECTING);
    new TaskRunnable(18, main.statusRefresher).run();
    // An unknown state name is followed only by the first comma field: ODD with x,, gives ODDx.
    assertEquals("Unknown state: ODDx", text(main.statusDetail));
    StatusLog.updateState("CONNECTED", "a,b,c,d,e,f,g", R.string.state_connected, StatusLog.Level.CONNECTED);
    new TaskRunnable(18, main.statusRefresher).run();
    // For CONNECTED, the detail keeps the second and seventh comma fields, b and g.
    assertEquals("Connected: b g", text(main.statusDetail));
  }

  @Test
  public void connectTimesOutWhenEngineNeverConnects() {
    MainActivity main = open(0);
    main.selectedConfig = "client\n";
    main.connectButton.performClick();
    assertEquals("NOPROCESS", StatusLog.lastState);
    // With this config the click leaves StatusLog at NOPROCESS; the attempt is still alive 28 s
    // after the click and abandoned by 30 s.
    idle(28);
    assertTrue(App.connectionStarted);
    idle(2);
    assertFalse(App.connectionStarted);
    assertEquals(0, App.state);
    assertEquals(View.INVISIBLE, main.loadingView.getVisibility());
  }

  @Test
  public void nonNumericLoadStartsNothing() {
    MainActivity main = open(0);
    main.serverLoad = "n/a";
    // A non-numeric load starts nothing, and performClick throws nothing.
    main.connectButton.performClick();
    assertFalse(App.connectionStarted);
    assertEquals(0, App.state);
    assertEquals(View.INVISIBLE, main.loadingView.getVisibility());
  }
}
