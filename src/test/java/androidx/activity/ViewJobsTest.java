/*
 * Robolectric tests that give TaskRunnable a kind number and a target, run it, and check the state
 * it leaves behind: drawable colour, press state, toolbar overflow, list scrolling, drag state,
 * LiveData value and lifecycle events. Each test sets the target's public fields by hand to build
 * its situation. activity() supplies a resumed Activity and list() a laid-out 20-row ListView.
 */
package androidx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DelayedPressView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import autoscroll.AutoScroller;
import autoscroll.RampScroller;
import drag.DragHelper;
import graphics.ToggleDrawable;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ViewJobsTest {
  static Activity activity() {
    // setup() takes the activity through create, start and resume and makes it visible, so views
    // given to setContentView end up attached to a window.
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void toggleDrawableTurnsActiveAndRedraws() {
    ToggleDrawable drawable = new ToggleDrawable(Color.GRAY, Color.GREEN);
    new TaskRunnable(1, drawable).run();
    assertEquals(Color.GREEN, drawable.getPaint().getColor());
    assertTrue(shadowOf(drawable).wasInvalidated());
  }

  @Test
  public void f1DropsPendingUnpress() {
    DelayedPressView view = new DelayedPressView(RuntimeEnvironment.getApplication());
    // Set before setPressed(true) because DelayedPressView unpresses itself in
    // drawableStateChanged whenever this field is null; the placeholder keeps it pressed until
    // kind 2 clears the field.
    view.pendingUnpress = () -> {};
    view.setPressed(true);
    new TaskRunnable(2, view).run();
    assertNull(view.pendingUnpress);
    assertFalse(view.isPressed());
  }

  @Test
  public void toolbarShowsOverflowOnlyWithMenuViewAndPresenter() {
    Activity activity = activity();
    Toolbar bar = new Toolbar(activity);
    activity.setContentView(bar);
    // The first run has no menu view and only must not throw; the next has a menu view but no
    // presenter, and neither run may open a popup.
    new TaskRunnable(3, bar).run();
    bar.menuView = new ActionMenuView(activity);
    bar.addView(bar.menuView);
    new TaskRunnable(3, bar).run();
    assertNull(ShadowPopupMenu.getLatestPopupMenu());
    bar.menuView.presenter = new ActionMenuPresenter(bar.menuView);
    // Kind 3 opens the overflow only once there are both a menu view and a presenter; the
    // presenter shows a PopupMenu, which ShadowPopupMenu records as the latest.
    new TaskRunnable(3, bar).run();
    assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
  }

  static ListView list() {
    Activity activity = activity();
    ListView list = new ListView(activity);
    String[] rows = new String[20];
    Arrays.fill(rows, "row");
    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    activity.setContentView(list);
    // Runs the pending layout so the list creates its row views; without it, getChildAt(0) in the
    // scroll test would be null.
    ShadowLooper.idleMainLooper();
    return list;
  }

  @Test
  public void autoScrollerScrollsEachFrameUntilListEnds() {
    ListView list = list();
    AutoScroller scroller = new AutoScroller(list);
    RampScroller ramp = scroller.scroller;
    long now = AnimationUtils.currentAnimationTimeMillis();
    // running and the ramp times are set directly rather than through a start call; the next test
    // leaves startTime unset and expects a throw.
    scroller.running = true;
    ramp.scrollSpeed = 1;
    ramp.startTime = now - 250; // value 0.25: 4f - 4f² = 0.75
    ramp.lastTime = now - 20; // 20 ms × 0.75 = 15 px
    new TaskRunnable(4, scroller).run();
    // A positive 15 px scroll moves the content up, so the first row's top goes from 0 to -15.
    assertEquals(-15, list.getChildAt(0).getTop());
    // Bounded: a scroller that never stops fails rather than hangs.
    for (int i = 0; i < 1000 && scroller.running; i++) ShadowLooper.runMainLooperOneTask();
    assertFalse(list.canScrollList(1));
    assertFalse(scroller.running);
  }

  @Test
  public void autoScrollerThrowsBeforeStart() {
    AutoScroller scroller = new AutoScroller(list());
    scroller.running = true;
    scroller.scroller.scrollSpeed = 1;
    assertTrue(assertThrows(RuntimeException.class, new TaskRunnable(4, scroller)::run)
        .getMessage().contains("start()"));
  }

  @Test
  public void rampScrollerRampsUpThenDown() {
    RampScroller ramp = new RampScroller();
    ramp.startTime = 1000;
    // These asserts pin the curve: 0 before startTime, 0.25 at 250 ms in, 0.5 by 1000 ms. After
    // stopTime it rises from stopValue: 0.75 at 250 ms past the stop and 1 long after.
    assertEquals(0, ramp.getValueAt(900), 0);
    assertEquals(0.25f, ramp.getValueAt(1250), 1e-6);
    assertEquals(0.5f, ramp.getValueAt(2000), 1e-6);
    ramp.stopTime = 3000;
    ramp.stopValue = 0.5f;
    assertEquals(0.75f, ramp.getValueAt(3250), 1e-6);
    assertEquals(1, ramp.getValueAt(9000), 1e-6);
  }

  @Test
  public void dragHelperGoesIdle() {
    DragHelper helper = new DragHelper();
    helper.dragState = 1;
    helper.capturedView = new View(RuntimeEnvironment.getApplication());
    new TaskRunnable(5, helper).run();
    assertEquals(0, helper.dragState);
    assertNull(helper.capturedView);
  }

  @Test
  public void liveValueTakesPendingValue() {
    LiveData live = new LiveData();
    live.pendingData = "x";
    // Kind 6 must move a value posted from another thread into value and reset pendingData to the
    // NOT_SET marker, which is compared by identity.
    new TaskRunnable(6, live).run();
    assertEquals("x", live.value);
    assertSame(LiveData.NOT_SET, live.pendingData);
  }

  @Test
  public void lifecyclePausesThenStops() {
    ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
    owner.resumedCounter = 1;
    owner.startedCounter = 1;
    new TaskRunnable(7, owner).run();
    assertNull(owner.registry.state);
    owner.resumedCounter = 0;
    // A resumed count of 0 while the started count is still 1 gives ON_PAUSE only; ON_STOP and
    // stopSent follow once the started count also reaches 0.
    new TaskRunnable(7, owner).run();
    assertEquals(Lifecycle.Event.ON_PAUSE, owner.registry.state);
    assertFalse(owner.stopSent);
    owner.startedCounter = 0;
    new TaskRunnable(7, owner).run();
    assertEquals(Lifecycle.Event.ON_STOP, owner.registry.state);
    assertTrue(owner.stopSent);
  }
}
