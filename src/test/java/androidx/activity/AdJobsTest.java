/*
 * Checks TaskRunnable's ad kinds under Robolectric: kinds 24 to 27 report a failure to their
 * listeners, kind 25 logs one message under the Ads tag when its listener throws RemoteException,
 * kinds 28 and 15 call their tasks, and kinds 19 and 21 do nothing with a null target.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;

import ads.AdLoaderFailure;
import ads.AdRequestFailure;
import ads.InitFailure;
import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
  @Test
  public void listenersAreToldAndRemoteFailuresLogged() {
    List<Object> calls = new ArrayList<>();
    AdLoaderFailure loader = new AdLoaderFailure(code -> calls.add(code));
    new TaskRunnable(24, new AdRequestFailure(loader)).run();
    new TaskRunnable(25, loader).run();
    new TaskRunnable(26, new InitFailure(statuses -> calls.add(statuses))).run();
    new TaskRunnable(27, (com.google.android.gms.internal.ads.wp) code -> calls.add("remote " + code)).run();
    // The order follows the runs: 24 and 25 each report code 1, 26 an empty status list, and 27
    // code 1.
    assertEquals(List.of(1, 1, List.of(), "remote 1"), calls);
    // Cleared so that only logs from the next two runs are counted.
    ShadowLog.clear();
    new TaskRunnable(25, new AdLoaderFailure(code -> {
      throw new RemoteException("gone");
    })).run();
    new TaskRunnable(25, new AdLoaderFailure(null)).run();
    assertEquals("Could not notify onAdFailedToLoad event.", ShadowLog.getLogsForTag("Ads").get(0).msg);
    // Exactly one entry, so the null listener adds no log line.
    assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
  }

  @Test
  public void refreshAndDefaultTasksRunAndNoOpKindsDoNothing() {
    List<String> calls = new ArrayList<>();
    new TaskRunnable(28, (adview.AdRefresher) () -> calls.add("refresh")).run();
    new TaskRunnable(15, (adutil.AdTask) () -> calls.add("task")).run();
    new TaskRunnable(19, null).run();
    new TaskRunnable(21, null).run();
    assertEquals(List.of("refresh", "task"), calls);
  }
}
