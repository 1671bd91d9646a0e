/*
 * Exercises analytics kinds 11 to 14 of TaskRunnable, and ResultTask, under Robolectric, where
 * ResultTask work runs on another thread and posts back to the main looper. The static queues and
 * the warning log are shared across tests, so they are emptied before each one. The tests cover
 * listener delivery, the warn-once rule for unhandled failures, flushing and its crash guard,
 * session ending, and which view texts are indexed.
 */
package androidx.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SessionInfo;
import animation.ResultTask;
import animation.TaskResult;
import animlog.WarningLogger;
import appevents.SessionEndTask;
import appevents.SessionState;
import eventqueue.EventQueue;
import eventqueue.FlushReason;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import safety.CrashGuard;
import viewindex.ViewBinder;
import viewindex.ViewObserver;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsJobsTest {
  @Before
  public void clear() {
    EventQueue.pending.clear();
    EventQueue.sent.clear();
    WarningLogger.loggedMessages.clear();
  }

  // Idles the main looper, where the task's thread posts, until done.
  static void waitFor(BooleanSupplier done) throws Exception {
    // Up to 500 rounds of 10 ms, about five seconds, then returns silently; on a timeout it is the
    // caller's assertion that fails.
    for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
      Thread.sleep(10);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test
  public void resultTaskNotifiesListeners() throws Exception {
    ArrayList<Object> got = new ArrayList<>();
    // The listener is added right after construction; its delivery is seen only once waitFor idles
    // the main looper.
    new ResultTask(() -> new TaskResult("v", null)).successListeners.add(got::add);
    waitFor(() -> got.size() == 1);
    Exception boom = new Exception();
    new ResultTask(() -> { throw boom; }).failureListeners.add(got::add);
    waitFor(() -> got.size() == 2);
    // Success delivers the TaskResult's value, and failure delivers the thrown exception itself.
    assertEquals(List.of("v", boom), got);
  }

  @Test
  public void failureWithoutListenerWarnsOnce() throws Exception {
    ResultTask task = new ResultTask(() -> { throw new Exception(); });
    // With no failure listener, the first failure already writes a WarningLogger message.
    waitFor(() -> !WarningLogger.loggedMessages.isEmpty());
    ShadowLog.clear();
    // Kind 11 on the same task must not log again, which is the warn-once rule.
    new TaskRunnable(11, task).run();
    assertTrue(ShadowLog.getLogs().isEmpty());
  }

  @Test
  public void flushSendsEvents() {
    EventQueue.pending.add("e");
    new TaskRunnable(12, FlushReason.TIMER).run();
    // One flush sends the whole pending list as a single entry keyed by its reason.
    assertEquals(List.of(Map.entry(FlushReason.TIMER, List.of("e"))), EventQueue.sent);
    assertTrue(EventQueue.pending.isEmpty());
  }

  @Test
  public void flushSkipsCrashingTaskAndGuardsThrows() {
    TaskRunnable job = new TaskRunnable(12, FlushReason.TIMER);
    // A task marked as crashing is skipped, so the pending event stays queued.
    CrashGuard.handle(job, new Exception());
    EventQueue.pending.add("e");
    job.run();
    assertEquals(List.of("e"), EventQueue.pending);
    // A target that is not a FlushReason makes the run throw; the guard catches it and marks this
    // task as crashing.
    TaskRunnable bad = new TaskRunnable(12, "no reason");
    bad.run();
    assertTrue(CrashGuard.isCrashing(bad));
  }

  @Test
  public void sessionEndDeactivatesWithoutForeground() {
    SessionState.appId = "app";
    SessionState.foregroundCount.set(1);
    SessionInfo session = new SessionInfo(1000L, 6000L);
    SessionState.currentSession = session;
    SessionState.pendingFuture = new CompletableFuture<>();
    SessionEndTask end = new SessionEndTask(7000, "Main");
    // With one activity still in the foreground, only pendingFuture is cleared and the session is
    // kept.
    new TaskRunnable(13, end).run();
    assertSame(session, SessionState.currentSession);
    assertTrue(EventQueue.pending.isEmpty());
    assertNull(SessionState.pendingFuture);
    SessionState.foregroundCount.set(0);
    // With no foreground activity left, the session is ended: an event naming Main is queued, and
    // both the current and the stored session are cleared.
    new TaskRunnable(13, end).run();
    assertEquals(List.of("app: deactivate Main 5000"), EventQueue.pending);
    assertNull(SessionState.currentSession);
    assertNull(SessionInfo.stored);
  }

  @Test
  public void indexRecordsTexts() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    LinearLayout layout = new LinearLayout(activity);
    // A text of exactly 300 characters is kept and one of 301 is dropped, so the limit includes
    // 300.
    String max = "x".repeat(300);
    TextView shortText = new TextView(activity);
    shortText.setText(max);
    TextView longText = new TextView(activity);
    longText.setText(max + "x");
    EditText password = new EditText(activity);
    password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    password.setText("secret");
    layout.addView(shortText);
    layout.addView(longText);
    layout.addView(password);
    activity.setContentView(layout);
    // Bound texts are prefixed with the activity's local class name and a colon.
    new TaskRunnable(14, new ViewObserver(activity)).run();
    assertEquals(activity.getLocalClassName() + ": " + max, ViewBinder.bound.get(shortText));
    assertFalse(ViewBinder.bound.containsKey(longText));
    assertFalse(ViewBinder.bound.containsKey(password));
  }
}
