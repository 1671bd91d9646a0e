package androidx.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.f1_2;
import androidx.appcompat.widget.m_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.u_2;
import androidx.lifecycle.y_2;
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
    return Robolectric.buildActivity(Activity.class).setup().get();
  }

  @Test
  public void toggleDrawableTurnsActiveAndRedraws() {
    ToggleDrawable drawable = new ToggleDrawable(Color.GRAY, Color.GREEN);
    new b_2(1, drawable).run();
    assertEquals(Color.GREEN, drawable.getPaint().getColor());
    assertTrue(shadowOf(drawable).wasInvalidated());
  }

  @Test
  public void f1DropsPendingUnpress() {
    f1_2 view = new f1_2(RuntimeEnvironment.getApplication());
    view.E = () -> {};
    view.setPressed(true);
    new b_2(2, view).run();
    assertNull(view.E);
    assertFalse(view.isPressed());
  }

  @Test
  public void toolbarShowsOverflowOnlyWithMenuViewAndPresenter() {
    Activity activity = activity();
    Toolbar bar = new Toolbar(activity);
    activity.setContentView(bar);
    new b_2(3, bar).run();
    bar.b_3 = new ActionMenuView(activity);
    bar.addView(bar.b_3);
    new b_2(3, bar).run();
    assertNull(ShadowPopupMenu.getLatestPopupMenu());
    bar.b_3.L = new m_2(bar.b_3);
    new b_2(3, bar).run();
    assertTrue(shadowOf(ShadowPopupMenu.getLatestPopupMenu()).isShowing());
  }

  static ListView list() {
    Activity activity = activity();
    ListView list = new ListView(activity);
    String[] rows = new String[20];
    Arrays.fill(rows, "row");
    list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
    activity.setContentView(list);
    ShadowLooper.idleMainLooper();
    return list;
  }

  @Test
  public void autoScrollerScrollsEachFrameUntilListEnds() {
    ListView list = list();
    AutoScroller scroller = new AutoScroller(list);
    RampScroller ramp = scroller.scroller;
    long now = AnimationUtils.currentAnimationTimeMillis();
    scroller.running = true;
    ramp.scrollSpeed = 1;
    ramp.startTime = now - 250; // value 0.25: 4f - 4f² = 0.75
    ramp.lastTime = now - 20; // 20 ms × 0.75 = 15 px
    new b_2(4, scroller).run();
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
    assertTrue(assertThrows(RuntimeException.class, new b_2(4, scroller)::run)
        .getMessage().contains("start()"));
  }

  @Test
  public void rampScrollerRampsUpThenDown() {
    RampScroller ramp = new RampScroller();
    ramp.startTime = 1000;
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
    new b_2(5, helper).run();
    assertEquals(0, helper.dragState);
    assertNull(helper.capturedView);
  }

  @Test
  public void liveValueTakesPendingValue() {
    u_2 live = new u_2();
    live.d = "x";
    new b_2(6, live).run();
    assertEquals("x", live.value);
    assertSame(u_2.h, live.d);
  }

  @Test
  public void lifecyclePausesThenStops() {
    y_2 owner = new y_2();
    owner.t = 1;
    owner.b = 1;
    new b_2(7, owner).run();
    assertNull(owner.x.state);
    owner.t = 0;
    new b_2(7, owner).run();
    assertEquals(Lifecycle.Event.ON_PAUSE, owner.x.state);
    assertFalse(owner.v);
    owner.b = 0;
    new b_2(7, owner).run();
    assertEquals(Lifecycle.Event.ON_STOP, owner.x.state);
    assertTrue(owner.v);
  }
}
