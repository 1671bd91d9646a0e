/*
 * Performs one of many small, unrelated jobs, chosen by the integer kind and applied to a single
 * target object that each branch casts to the type it expects. The jobs cover view and drawable
 * updates, an auto-scroll loop that reposts itself each animation frame, lifecycle and LiveData
 * delivery, completion of background work and constraint-gated delegation, listener notification,
 * session-end logging, scanning view text, the connect and disconnect toggle and status refresh of
 * the main screen, and table invalidation checks. The private helpers at the bottom read target
 * under the same cast as the branch that calls them, so kind and the target's type must agree or a
 * ClassCastException is thrown. Several branches share state through static fields of App,
 * SessionState and StatusLog. Some branches also post follow-up actions to the main looper.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DelegateResultTask;
import androidx.appcompat.widget.DelayedPressView;
import androidx.appcompat.widget.SessionInfo;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Worker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import ads.AdEventListener;
import ads.AdLoaderFailure;
import ads.AdRequestFailure;
import ads.InitFailure;

import adutil.AdLog;
import adutil.AdTask;

import adview.AdRefresher;

import animation.ResultListener;
import animation.ResultTask;
import animation.TaskResult;

import animlog.WarningLogger;

import appevents.SessionEndTask;
import appevents.SessionLogger;
import appevents.SessionState;
import appevents.ViewLookup;

import autoscroll.AutoScroller;
import autoscroll.RampScroller;

import callbacks.ReviewCallback;

import com.gi.vpn.MainActivity;
import com.gi.vpn.R;
import com.gi.vpn.ServerActivity;
import com.google.android.gms.internal.ads.nj;
import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.measurement.Query;
import com.google.common.util.concurrent.ListenableFuture;

import constraints.ConstraintsTracker;

import de.blinkt.openvpn.core.App;

import drag.DragHelper;

import eventqueue.EventQueue;
import eventqueue.FlushReason;

import graphics.ToggleDrawable;

import invalidation.ObserverEntry;
import invalidation.TableTracker;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;

import playreview.ReviewSource;

import privacy.SensitiveViews;

import review.ReviewClient;

import safety.CrashGuard;

import screens.ConnectAction;
import screens.ConnectListener;
import screens.ConnectTimer;
import screens.RefreshTask;
import screens.ServerTask;
import screens.StatusAction;
import screens.StatusRefresher;

import sqlite.DatabaseWrapper;

import traffic.TrafficText;

import viewindex.ViewBinder;
import viewindex.ViewHierarchy;
import viewindex.ViewObserver;

import vpnstate.StatusLog;

import worker.RetryResult;
import worker.WorkLogger;

import workruntime.WorkRuntime;

import workspec.WorkSpecEntry;

// Runs one of several small tasks; kind selects the task and target holds its subject.
public final class TaskRunnable implements Runnable {
  /**
   * Selects the branch in run(). Values 0 to 28 have explicit cases, some with no work. Any value
   * without a case, such as 15 or 23, falls to the default branch and treats target as an AdTask.
   */
  public final int kind;
  /**
   * The subject of the job. Its runtime type must match the cast used for kind, and the private
   * helpers cast it again on every access instead of keeping a typed local.
   */
  public final Object target;

  /**
   * Stores both values as given. Nothing checks here that target suits kind, so a mismatch shows
   * up only when run() executes.
   */
  public TaskRunnable(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Dispatches on kind. Some branches end with break and others return directly, which ends run()
   * in the same way. Apart from branches with their own try blocks, any exception thrown by a
   * branch reaches whoever runs this task.
   */
  @Override
  public final void run() {
    // Declared before the switch so that case 14 can assign it inside its nested try blocks and
    // still read it afterwards. No other branch uses it.
    Reference reference = null;
    switch (kind) {
      case 0:
        // The whole job is the static ComponentActivity helper, which receives the target
        // activity. Nothing else happens for kind 0.
        ComponentActivity.finishOnBack((ComponentActivity) target);
        break;
      case 1:
        ToggleDrawable toggleDrawable = (ToggleDrawable) target;
        // setActive(true) only changes the drawable's state. invalidateSelf() is called afterwards
        // so the drawable is drawn again with that state.
        toggleDrawable.setActive(true);
        toggleDrawable.invalidateSelf();
        break;
      case 2:
        DelayedPressView widget = (DelayedPressView) target;
        // The field is cleared before the state is recomputed, so drawableStateChanged() already
        // sees no pending unpress.
        widget.pendingUnpress = null;
        widget.drawableStateChanged();
        break;
      case 3:
        ActionMenuView actionMenuView = ((Toolbar) target).menuView;
        // The menu view and its presenter may each be absent, in which case nothing happens.
        if (actionMenuView != null) {
          ActionMenuPresenter presenter = actionMenuView.presenter;
          if (presenter != null) {
            // Shown only when both the menu view and its presenter exist.
            presenter.showOverflowMenu();
          }
        }
        break;
      case 4:
        AutoScroller autoScroller = (AutoScroller) target;
        // Once running is false, the whole branch does nothing, so a copy of this task that is
        // still queued ends quietly.
        if (autoScroller.running) {
          if (autoScroller.needsReset) {
            // needsReset is a one-shot flag, cleared before the ramp is restarted, so only the
            // first frame of a new run resets the clock fields.
            autoScroller.needsReset = false;
            RampScroller resetScroller = autoScroller.scroller;
            long now = AnimationUtils.currentAnimationTimeMillis();
            resetScroller.startTime = now;
            // A stopTime of -1 marks the ramp as not stopping. The clock values are restarted from
            // the current animation time.
            resetScroller.stopTime = -1L;
            resetScroller.lastTime = now;
            // stopValue is put back to 0.5 along with the clock fields, so a new run does not
            // inherit the value left by the previous one.
            resetScroller.stopValue = 0.5f;
          }
          RampScroller scroller = autoScroller.scroller;
          // Scrolling is finished only once a stop time has been set (greater than 0) and the
          // ramp-down has run out. With stopTime 1000 and rampDownDuration 500, it keeps going
          // until the clock passes 1500.
          boolean finished = !(scroller.stopTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= scroller.stopTime + ((long) scroller.rampDownDuration));
          // Another frame is processed only while the ramp is unfinished and shouldAnimate()
          // agrees. If either check fails, the else branch clears running and nothing is reposted.
          if (!finished && autoScroller.shouldAnimate()) {
            View view = autoScroller.target;
            if (autoScroller.needsCancel) {
              // Cleared before dispatching, so only the first frame after needsCancel was set
              // sends the cancel event.
              autoScroller.needsCancel = false;
              long uptimeMillis = SystemClock.uptimeMillis();
              // The view drops any press it was tracking before programmatic scrolling starts, and
              // the event is recycled right after.
              MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
              view.onTouchEvent(cancelEvent);
              cancelEvent.recycle();
            }
            // A lastTime of 0 means start() was never called, so no elapsed time can be measured.
            if (scroller.lastTime == 0) {
              throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            long now = AnimationUtils.currentAnimationTimeMillis();
            // f is the ramp value at the current time. The shaping below gives the largest step at
            // f = 0.5 and no step at f = 0 or f = 1.
            float f = scroller.getValueAt(now);
            long elapsed = now - scroller.lastTime;
            // lastTime is moved forward to now, so the next frame measures only its own interval.
            // A long pause between frames would therefore produce one large step.
            scroller.lastTime = now;
            // The multiplier 4f - 4f² is 0 at f = 0 and f = 1 and peaks at 1 when f = 0.5. For
            // example, f = 0.5, 16 ms elapsed and scrollSpeed 0.1 give 16 × 1 × 0.1 = 1.6, which
            // truncates to 1 pixel.
            int delta = (int) (elapsed * ((f * 4.0f) + ((-4.0f) * f * f)) * scroller.scrollSpeed);
            // The cast truncates toward zero, so short frames at low speed can give a delta of 0
            // and the list stays still for that frame.
            autoScroller.list.scrollListBy(delta);
            // The task reposts itself for the next animation frame. It loops until scrolling
            // finishes or shouldAnimate() turns false, and then running is cleared.
            view.postOnAnimation(this);
            // running stays true here because the task has just been rescheduled.
            break;
          } else {
            autoScroller.running = false;
          }
        }
        break;
      case 5:
        ((DragHelper) target).setDragState(0);
        break;
      case 6:
        LiveData liveData = (LiveData) target;
        Object value;
        // dataLock is held only for the read and reset of pendingData.
        synchronized (liveData.dataLock) {
          value = liveData.pendingData;
          // The pending value is swapped for the marker LiveData.NOT_SET while holding the lock. A
          // value stored after this point is kept for a later run, and delivery through setValue
          // happens outside the lock.
          liveData.pendingData = LiveData.NOT_SET;
        }
        liveData.setValue(value);
        break;
      case 7:
        ProcessLifecycleOwner lifecycleDispatcher = (ProcessLifecycleOwner) target;
        // ON_STOP is dispatched only after ON_PAUSE has been (pauseSent is true) and startedCounter
        // has also reached 0.
        if (lifecycleDispatcher.resumedCounter == 0) {
          lifecycleDispatcher.pauseSent = true;
          lifecycleDispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        if (lifecycleDispatcher.startedCounter == 0 && lifecycleDispatcher.pauseSent) {
          lifecycleDispatcher.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
          // stopSent is set only after ON_STOP has been handed to the registry.
          lifecycleDispatcher.stopSent = true;
        }
        break;
      case 8:
        // The target is a TableTracker, and refreshInvalidation() does all the work.
        refreshInvalidation();
        break;
      case 9:
        // doWork() runs on whatever thread runs this task, and its return value becomes the
        // future's result.
        Worker worker = (Worker) target;
        try {
          // Whether doWork returns or throws, the future is completed, so anything waiting on it
          // is released.
          worker.future.set(worker.doWork());
        } catch (Throwable th) {
          worker.future.setException(th);
        }
        break;
      case 10:
        // The target is a ConstraintTrackingWorker, and runConstraintTrackingWork() completes its
        // future on every path.
        runConstraintTrackingWork();
        break;
      case 11:
        // The target is a ResultTask, and deliverResult() does nothing while its result is still
        // null.
        deliverResult();
        break;
      case 12:
        // When CrashGuard already marks this task as crashing, the task does nothing. Failures are
        // handed to CrashGuard instead of propagating.
        if (CrashGuard.isCrashing(this)) {
          return;
        }
        try {
          // The FlushReason target is passed to EventQueue.flush unchanged.
          EventQueue.flush((FlushReason) target);
          return;
        } catch (Throwable th) {
          CrashGuard.handle(this, th);
          return;
        }
      case 13:
        // The target is a SessionEndTask, and endSession() applies its own CrashGuard check.
        endSession();
        return;
      case 14:
        // Walks the child views under the activity's root view and binds each one that has short,
        // non-empty text to the root view and the activity's local class name. The observer's
        // activityReference is read twice, and each read is guarded by CrashGuard for the
        // ViewObserver class rather than for this task.
        if (!CrashGuard.isCrashing(this)) {
          try {
            ViewObserver observer = (ViewObserver) target;
            if (CrashGuard.isCrashing(ViewObserver.class)) {
              reference = null;
            } else {
              try {
                reference = observer.activityReference;
              } catch (Throwable th) {
                CrashGuard.handle(ViewObserver.class, th);
              }
            }
            // The root view is looked up for the activity currently held by the reference. An
            // Exception raised here ends the scan through the Exception handler at the end of this
            // block, which ignores it.
            View rootView = ViewLookup.getRootView((Activity) reference.get());
            if (!CrashGuard.isCrashing(ViewObserver.class)) {
              try {
                // The reference is fetched a second time with the same guard, and the activity
                // used for the class name is taken from this second read.
                reference = observer.activityReference;
              } catch (Throwable th) {
                CrashGuard.handle(ViewObserver.class, th);
              }
            }
            Activity activity = (Activity) reference.get();
            // Nothing is bound when either the root view or the activity is null.
            if (!(rootView == null || activity == null)) {
              // Each view that childViews returns for the root is checked in turn, and sensitive
              // views are skipped before their text is read.
              for (View child : ViewHierarchy.childViews(rootView)) {
                if (SensitiveViews.isSensitive(child)) {
                  continue;
                }
                String text = ViewHierarchy.textOf(child);
                // Empty texts and texts longer than 300 characters are skipped, as are views
                // flagged as sensitive.
                if (!text.isEmpty() && text.length() <= 300) {
                  // Each qualifying child is bound with the root view and the activity's local
                  // class name, so every child in one pass gets the same class name.
                  ViewBinder.bind(child, rootView, activity.getLocalClassName());
                }
              }
            }
          } catch (Exception unused) {
          } catch (Throwable th) {
            CrashGuard.handle(this, th);
          }
        }
        return;
      case 16:
        MainActivity mainActivity = (MainActivity) target;
        // Both sections use the same slide-down animation, home first and then servers, and both
        // calls pass true as the last argument.
        mainActivity.animateView(mainActivity, R.id.linearLayoutMainHome, R.anim.anim_slide_down, true);
        mainActivity.animateView(mainActivity, R.id.linearLayoutMainServers, R.anim.anim_slide_down, true);
        break;
      case 17:
        // Handles one tap on the connect control. With no connection started, it either opens the
        // server list or starts a connection. With one started, it stops the connection, but only
        // while cancelable is still true.
        ConnectListener listener = (ConnectListener) target;
        if (!App.connectionStarted) {
          // While uiReady is false, no connection is attempted and ServerActivity opens with the
          // right-to-left slide instead.
          if (!listener.activity.uiReady) {
            listener.activity.startActivity(new Intent(listener.activity, ServerActivity.class));
            listener.activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
          } else if (MainActivity.isNetworkAvailable(listener.activity)) {
            try {
              // A non-integer serverLoad throws NumberFormatException, which the outer catch
              // takes, so nothing below runs. A load of 100 or more only shows a toast; the
              // connection still starts.
              if (Integer.parseInt(listener.activity.serverLoad) >= 100) {
                Toast.makeText(listener.activity, listener.activity.getResources().getString(R.string.server_full), Toast.LENGTH_LONG).show();
              }
              // The connection is started before the delayed actions, the review check and the
              // progress views are set up. If startVpn throws, none of these run and
              // connectionStarted stays false.
              MainActivity.startVpn(listener.activity, listener.activity.selectedConfig);
              // Two ConnectAction steps, variants 0 and 1, follow on the main looper at 500 ms and
              // 1000 ms. Both hold this task.
              new Handler(Looper.getMainLooper()).postDelayed(new ConnectAction(this, 0), 500L);
              new Handler(Looper.getMainLooper()).postDelayed(new ConnectAction(this, 1), 1000L);
              // A missing preference returns the literal text "null", which is how the code tells
              // that no creation time was stored. In that case the review check is skipped.
              String deviceCreated = listener.activity.preferences.getString("device_created", "null");
              if (!deviceCreated.equals("null")) {
                // device_created holds epoch milliseconds as a string. The review flow is
                // requested only after more than 5 whole days, so 6 days (518,400,000 ms)
                // qualifies and exactly 5 does not. A non-numeric value throws and is caught
                // below.
                if (TimeUnit.MILLISECONDS.toDays((System.currentTimeMillis() - Long.valueOf(deviceCreated).longValue())) > 5) {
                  Context context = listener.activity;
                  // The application context is used when one is available; otherwise the activity
                  // itself is passed.
                  Context applicationContext = context.getApplicationContext();
                  if (applicationContext != null) {
                    context = applicationContext;
                  }
                  ReviewClient reviewClient = new ReviewClient(new ReviewSource(context));
                  // When the review flow request completes, ReviewCallback variant 1 receives this
                  // task and the same client.
                  reviewClient.requestReviewFlow().addOnCompleteListener(new ReviewCallback(1, this, reviewClient));
                }
              }
              // The progress bar is looked up again on every tap and stored on the activity before
              // it is resized.
              listener.activity.progressBar = listener.activity.findViewById(R.id.iv_progress_bar);
              // The progress bar is one fifteenth of the screen width. A 1080-pixel screen gives
              // 72.
              listener.activity.progressWidth = listener.activity.getResources().getDisplayMetrics().widthPixels / 15;
              listener.activity.progressBar.getLayoutParams().width = listener.activity.progressWidth;
              // The progress bar is kept invisible and the loading view is shown while the attempt
              // is under way.
              listener.activity.progressBar.setVisibility(View.INVISIBLE);
              listener.activity.loadingView.setVisibility(View.VISIBLE);
              // Every attempt starts with 30 seconds left.
              App.secondsLeft = 30L;
              try {
                // The timer runs for 32000 ms. If construction fails, start() below runs on
                // whatever timer the field already held.
                listener.activity.connectTimer = new ConnectTimer(this, 32000L, 0);
              } catch (Exception e) {
                Bundle bundle = new Bundle();
                bundle.putString("device_id", App.deviceId);
                bundle.putString("exception", "MA4" + e);
              }
              listener.activity.connectTimer.start();
              // From here on, a tap while the connection is started does nothing, because the stop
              // branch below requires cancelable to be true.
              listener.activity.cancelable = false;
              // App.connectionStarted becomes true only after every step above has succeeded. An
              // exception earlier in this block leaves it false, so the next tap tries to connect
              // again instead of taking the cancel path.
              App.connectionStarted = true;
            } catch (Exception e) {
              Bundle bundle = new Bundle();
              bundle.putString("device_id", App.deviceId);
              bundle.putString("exception", "MA5" + e);
            }
          }
        } else if (listener.activity.cancelable) {
          // The stop path runs only while cancelable is true, and cancelable is cleared once a
          // connection attempt has started.
          try {
            // stopVpn() runs first. If it throws, the rest of this try is skipped and only the
            // flag reset below runs.
            listener.activity.stopVpn();
            // The timer cancel and the view hiding each have their own try, so a failure in one
            // does not skip the delayed actions or the preference reset.
            try {
              listener.activity.connectTimer.cancel();
            } catch (Exception unused) {
            }
            try {
              listener.activity.progressBar.setVisibility(View.INVISIBLE);
              listener.activity.loadingView.setVisibility(View.INVISIBLE);
            } catch (Exception unused) {
            }
            // ConnectAction variants 2 and 3 follow at 500 ms and 1000 ms, the same delays the
            // connect path uses for variants 0 and 1.
            new Handler(Looper.getMainLooper()).postDelayed(new ConnectAction(this, 2), 500L);
            new Handler(Looper.getMainLooper()).postDelayed(new ConnectAction(this, 3), 1000L);
            SharedPreferences sharedPreferences = listener.activity.getSharedPreferences("settings_data", Context.MODE_PRIVATE);
            // connection_time is stored as a string. It is reset to "0" once it reaches 20 or
            // more.
            if (Long.valueOf(sharedPreferences.getString("connection_time", "0")).longValue() >= 20) {
              // apply() updates the in-memory preferences at once and writes them to disk in the
              // background.
              SharedPreferences.Editor editor = sharedPreferences.edit();
              editor.putString("connection_time", "0");
              editor.apply();
            }
            // App.reloadUsage asks refreshStatus() to reload the daily usage figure on its next
            // pass while disconnected.
            App.reloadUsage = true;
          } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", App.deviceId);
            bundle.putString("exception", "MA6" + e);
          }
          // This is outside the try, so the connecting flag is cleared even when stopping throws.
          App.connectionStarted = false;
        }
        break;
      case 18:
        // The target is a StatusRefresher, and refreshStatus() updates the main screen from
        // App.state.
        refreshStatus();
        break;
      case 19:
        // Cases 19 and 21 do nothing.
        break;
      case 20:
        // A new Query is built on the RefreshTask's activity and its servers are loaded. Case 22
        // does the same for the activity of a ServerTask's holder.
        new Query(((RefreshTask) target).activity).loadServers();
        break;
      case 22:
        new Query(((ServerTask) target).holder.activity).loadServers();
        return;
      case 21:
        return;
      case 24:
        // The listener is reached through the request's loader. When it is null, nothing is
        // reported.
        AdEventListener adListener = ((AdRequestFailure) target).loader.listener;
        if (adListener != null) {
          try {
            // The value passed is always 1. A RemoteException is logged and not rethrown.
            adListener.onAdFailedToLoad(1);
            return;
          } catch (RemoteException e) {
            AdLog.warn("Could not notify onAdFailedToLoad event.", e);
            return;
          }
        } else {
          return;
        }
      case 25:
        // Same as case 24, except that the listener is read directly from the AdLoaderFailure.
        AdEventListener loaderListener = ((AdLoaderFailure) target).listener;
        if (loaderListener != null) {
          try {
            loaderListener.onAdFailedToLoad(1);
            return;
          } catch (RemoteException e) {
            AdLog.warn("Could not notify onAdFailedToLoad event.", e);
            return;
          }
        } else {
          return;
        }
      case 26:
        // The listener is called with Collections.emptyList(), an immutable empty list. A
        // RemoteException is logged with the onComplete message and not rethrown.
        nj statusListener = ((InitFailure) target).listener;
        if (statusListener != null) {
          try {
            statusListener.O1(Collections.emptyList());
            return;
          } catch (RemoteException e) {
            AdLog.warn("Could not notify onComplete event.", e);
            return;
          }
        } else {
          return;
        }
      case 27:
        // Here the target itself is the listener. It is checked for null before being called with
        // 1, and a RemoteException is logged as an error rather than a warning.
        wp remoteListener = (wp) target;
        if (remoteListener != null) {
          try {
            remoteListener.D(1);
            return;
          } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
            return;
          }
        } else {
          return;
        }
      case 28:
        ((AdRefresher) target).refresh();
        break;
      // Every kind not listed here, including 15 and 23, treats target as an AdTask.
      default:
        ((AdTask) target).execute();
        break;
    }
  }

  /**
   * Brings the main screen in line with the shared App fields each time it runs. It shows the main
   * layout, handles a pending drop request, then sets the flag, the connect button, the status
   * texts, a one-shot delayed animation and the daily usage figure in that order. Every section
   * reads the StatusRefresher's activity, and all but the first two are skipped while uiReady is
   * false.
   */
  private void refreshStatus() {
    ((StatusRefresher) target).activity.findViewById(R.id.constraintLayoutMain).setVisibility(View.VISIBLE);
    // App.dropConnection is a one-shot flag and is cleared before it is acted on. When App.state is
    // 2, it also stops the connection and clears App.connectionStarted.
    if (App.dropConnection) {
      App.dropConnection = false;
      // When the connection is not in state 2, nothing is stopped and secondsLeft is set to 1.
      if (App.state != 2) {
        App.secondsLeft = 1;
      }
      if (App.state == 2) {
        try {
          ((StatusRefresher) target).activity.stopVpn();
          try {
            ((StatusRefresher) target).activity.connectTimer.cancel();
          } catch (Exception e) {
            Bundle bundle = new Bundle();
            bundle.putString("device_id", App.deviceId);
            bundle.putString("exception", "MA7" + e);
          }
          ((StatusRefresher) target).activity.progressBar.setVisibility(View.INVISIBLE);
          ((StatusRefresher) target).activity.loadingView.setVisibility(View.INVISIBLE);
          new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 0), 500);
          new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 1), 1000);
          App.reloadUsage = true;
        } catch (Exception e) {
          Bundle bundle = new Bundle();
          bundle.putString("device_id", App.deviceId);
          bundle.putString("exception", "MA8" + e);
        }
        // Cleared outside the try, so connectionStarted is reset even when stopping throws.
        App.connectionStarted = false;
      }
    }
    // Java throws NullPointerException when it switches on a null String, so countryCode must be
    // set before this runs. Any code not listed shows the fallback flag.
    switch (((StatusRefresher) target).activity.countryCode) {
      // Each label is matched exactly, so "Albania" or "united states" falls to the default flag.
      case "albania":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_albania);
        break;
      case "australia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_australia);
        break;
      case "argentina":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_argentina);
        break;
      case "austria":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_austria);
        break;
      case "armenia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_armenia);
        break;
      case "azerbaijan":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_azerbaijan);
        break;
      case "chile":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_chile);
        break;
      case "canada":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_canada);
        break;
      case "czech":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_czech);
        break;
      case "colombia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_colombia);
        break;
      case "croatia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_croatia);
        break;
      case "cyprus":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_cyprus);
        break;
      case "costarica":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_costarica);
        break;
      case "china":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_china);
        break;
      case "denmark":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_denmark);
        break;
      case "ecuador":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_ecuador);
        break;
      case "estonia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_estonia);
        break;
      case "emiratiarabi":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_emirati_arabi);
        break;
      case "egypt":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_egypt);
        break;
      case "finland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_finland);
        break;
      case "france":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_france);
        break;
      case "germany":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_germany);
        break;
      case "greece":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_greece);
        break;
      case "hongkong":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_hongkong);
        break;
      case "hungary":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_hungary);
        break;
      case "iceland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_iceland);
        break;
      case "india":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_india);
        break;
      case "indonesia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_indonesia);
        break;
      case "irland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_irland);
        break;
      case "israel":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_israel);
        break;
      case "italy":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_italy);
        break;
      case "japan":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_japan);
        break;
      case "kazakhstan":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_kazakhstan);
        break;
      case "latvia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_latvia);
        break;
      case "lithuania":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_lithuania);
        break;
      case "luxemburg":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_luxemburg);
        break;
      case "malaysia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_malaysia);
        break;
      case "mexico":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_mexico);
        break;
      case "moldova":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_moldova);
        break;
      case "norway":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_norway);
        break;
      case "newzeland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_newzeland);
        break;
      case "netherlands":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_netherlands);
        break;
      case "northmacedonia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_macedonia);
        break;
      case "nigeria":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_nigeria);
        break;
      case "panama":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_panama);
        break;
      case "peru":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_peru);
        break;
      case "portugal":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_portugal);
        break;
      case "poland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_poland);
        break;
      case "russia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_russia);
        break;
      case "romania":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_romania);
        break;
      case "southafrica":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_south_africa);
        break;
      case "slovenia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_slovenia);
        break;
      case "slovakia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_slovakia);
        break;
      case "spain":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_spain);
        break;
      case "sweden":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_sweden);
        break;
      case "switzerland":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_switzerland);
        break;
      case "singapore":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_singapore);
        break;
      case "southkorea":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_south_korea);
        break;
      case "serbia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_serbia);
        break;
      case "taiwan":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_taiwan);
        break;
      case "thailand":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_thailand);
        break;
      case "turkey":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_turkey);
        break;
      case "tunisia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_tunisia);
        break;
      case "uruguay":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_uruguay);
        break;
      case "unitedkingdom":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_united_kingdom);
        break;
      case "ukraine":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_ukraine);
        break;
      case "unitedstates":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_united_states);
        break;
      case "vietnam":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_vietnam);
        break;
      case "bulgaria":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_bulgaria);
        break;
      case "belarus":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_belarus);
        break;
      case "bangladesh":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_bangladesh);
        break;
      case "belgium":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_belgium);
        break;
      case "bosnia":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_bosnia_and_herzegovina);
        break;
      case "brazil":
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_brazil);
        break;
      default:
        ((StatusRefresher) target).activity.flagView.setImageResource(R.drawable.ic_flag_unknown_mali);
        break;
    }
    // The button text and background follow App.state: 0 connect, 1 connecting or cancel, 2
    // disconnect, 3 remove app. Other values leave the button unchanged.
    if (((StatusRefresher) target).activity.uiReady) {
      if (App.state == 0) {
        ((StatusRefresher) target).activity.connectButton.setText(R.string.connect);
        ((StatusRefresher) target).activity.connectButton.setBackground(((StatusRefresher) target).activity.getDrawable(R.drawable.button_connect));
      } else if (App.state == 1) {
        // Cancel is offered only while cancelable is true; otherwise the button reads
        // "connecting".
        if (((StatusRefresher) target).activity.cancelable) {
          ((StatusRefresher) target).activity.connectButton.setText(R.string.cancel);
        } else {
          ((StatusRefresher) target).activity.connectButton.setText(R.string.connecting);
        }
        ((StatusRefresher) target).activity.connectButton.setBackground(((StatusRefresher) target).activity.getDrawable(R.drawable.button_retry));
      } else if (App.state == 2) {
        ((StatusRefresher) target).activity.connectButton.setText(R.string.disconnect);
        ((StatusRefresher) target).activity.connectButton.setBackground(((StatusRefresher) target).activity.getDrawable(R.drawable.button_disconnect));
      } else if (App.state == 3) {
        ((StatusRefresher) target).activity.connectButton.setText(R.string.remove_vpn_app);
        ((StatusRefresher) target).activity.connectButton.setBackground(((StatusRefresher) target).activity.getDrawable(R.drawable.button_retry));
      }
    }
    // Without network, both texts show the not-available messages whatever App.state holds.
    if (((StatusRefresher) target).activity.uiReady) {
      if (MainActivity.isNetworkAvailable(((StatusRefresher) target).activity)) {
        // For example, with server_selected reading "Server" and selectedServerName "Germany", the
        // title becomes "Server Germany".
        if (App.state == 0) {
          ((StatusRefresher) target).activity.statusTitle.setText(((StatusRefresher) target).activity.getResources().getString(R.string.server_selected) + " " + ((StatusRefresher) target).activity.selectedServerName);
          ((StatusRefresher) target).activity.statusDetail.setText(((StatusRefresher) target).activity.getResources().getString(R.string.tap_connect));
        } else if (App.state == 1) {
          ((StatusRefresher) target).activity.statusTitle.setText(((StatusRefresher) target).activity.getResources().getString(R.string.connecting) + " " + ((StatusRefresher) target).activity.serverName);
          MainActivity activity = ((StatusRefresher) target).activity;
          String message = StatusLog.lastMessage;
          if (StatusLog.lastLevel == StatusLog.Level.CONNECTED) {
            // Only the connected level with at least seven comma fields is rewritten, to fields 1
            // and 6. For example, "a,b,c,d,e,f,g" becomes "b g".
            String[] parts = StatusLog.lastMessage.split(",");
            if (parts.length >= 7) {
              message = String.format(Locale.US, "%s %s", parts[1], parts[6]);
            }
          }
          // Trailing commas are stripped one at a time, so "x,," becomes "x".
          while (message.endsWith(",")) {
            message = message.substring(0, message.length() - 1);
          }
          // A lastState of "NOPROCESS" leaves the trimmed message as it is, with no state text in
          // front.
          String state = StatusLog.lastState;
          if (!state.equals("NOPROCESS")) {
            int stateRes = StatusLog.lastStateRes;
            if (stateRes == R.string.state_waitconnectretry) {
              // The retry message is built from the raw StatusLog.lastMessage, not from the
              // trimmed text above.
              message = activity.getString(R.string.state_waitconnectretry, StatusLog.lastMessage);
            } else {
              String stateText = activity.getString(stateRes);
              // For an unrecognised state, the raw state name is put in front of the message so
              // the text still carries some meaning.
              if (StatusLog.lastStateRes == R.string.unknown_state) {
                message = state.concat(message);
              }
              // The result is "state: message". When the message is empty, only the state text is
              // shown, with no trailing colon.
              message = (message.length() > 0 ? stateText + ": " : stateText) + message;
            }
          }
          // The detail line for state 1 gets the text built above.
          activity.statusDetail.setText(message);
        } else if (App.state == 2) {
          ((StatusRefresher) target).activity.statusTitle.setText(((StatusRefresher) target).activity.getResources().getString(R.string.state_connected) + " " + ((StatusRefresher) target).activity.serverName);
          ((StatusRefresher) target).activity.statusDetail.setText(TrafficText.current);
        }
        // State 3 sets both texts to the warning strings. It is tested separately, but it cannot
        // clash with states 0 to 2.
        if (App.state == 3) {
          ((StatusRefresher) target).activity.statusTitle.setText(((StatusRefresher) target).activity.getResources().getString(R.string.dangerous_vpn));
          ((StatusRefresher) target).activity.statusDetail.setText(((StatusRefresher) target).activity.getResources().getString(R.string.device_risk_vpn));
        }
      } else {
        ((StatusRefresher) target).activity.statusTitle.setText(((StatusRefresher) target).activity.getResources().getString(R.string.connection_not_available));
        ((StatusRefresher) target).activity.statusDetail.setText(((StatusRefresher) target).activity.getResources().getString(R.string.check_internet_connection));
      }
    }
    // pendingAnimation is one-shot. The StatusAction chosen by App.state (2 to 5) runs one second
    // later.
    if (((StatusRefresher) target).pendingAnimation) {
      ((StatusRefresher) target).pendingAnimation = false;
      if (App.state == 0) {
        new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 2), 1000);
      } else if (App.state == 1) {
        new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 3), 1000);
      } else if (App.state == 2) {
        new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 4), 1000);
      } else if (App.state == 3) {
        new Handler(Looper.getMainLooper()).postDelayed(new StatusAction(this, 5), 1000);
      }
    }
    // The usage figure is refreshed only when the UI is ready, the state is disconnected (App.state
    // 0) and App.reloadUsage was set, and App.reloadUsage is cleared here.
    if (((StatusRefresher) target).activity.uiReady && App.state == 0 && App.reloadUsage) {
      // Cleared before the figure is read, so a second pass shows nothing new until
      // App.reloadUsage is set again.
      App.reloadUsage = false;
      // The byte count is stored under usageKey in the daily_usage preferences and defaults to 0.
      // Values from 1000 to 1,000,000 show whole kilobytes, so 25,400 reads "25KB". Larger values
      // show whole megabytes, so 3,700,000 reads "3MB".
      long usage = ((StatusRefresher) target).activity.getSharedPreferences("daily_usage", Context.MODE_PRIVATE).getLong(((StatusRefresher) target).activity.usageKey, 0L);
      // Anything under 1000, including 0, is shown as "1KB".
      if (usage < 1000) {
        ((StatusRefresher) target).activity.dailyUsageText.setText("1KB");
      } else if (usage < 1000 || usage > 1000000) {
        ((StatusRefresher) target).activity.dailyUsageText.setText(usage / 1000000 + "MB");
      } else {
        ((StatusRefresher) target).activity.dailyUsageText.setText(usage / 1000 + "KB");
      }
    }
    // pendingCheck is only cleared here, and only while uiReady is true.
    if (((StatusRefresher) target).activity.uiReady && ((StatusRefresher) target).pendingCheck) {
      ((StatusRefresher) target).pendingCheck = false;
    }
  }

  /**
   * Decides whether to start the worker named in this worker's input data. It resolves the class
   * name, creates the delegate through the worker factory, loads the stored work spec and checks
   * its constraints. Every path either starts the delegate or completes this worker's future with
   * a failure or a retry result.
   */
  private void runConstraintTrackingWork() {
    ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) target;
    // The class name is read straight from the input data map under its full key.
    Object value = constraintTrackingWorker.getInputData().values.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
    // A missing or non-String argument is treated the same as an empty class name.
    String className = value instanceof String ? (String) value : null;
    if (TextUtils.isEmpty(className)) {
      WorkLogger.get().error(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
      constraintTrackingWorker.setFutureFailed();
      return;
    }
    // The delegate is built with this worker's own parameters and kept in the delegate field,
    // where the result listener below can reach it through the worker.
    constraintTrackingWorker.delegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), className, constraintTrackingWorker.workerParameters);
    if (constraintTrackingWorker.delegate == null) {
      WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "No worker to delegate to.");
      constraintTrackingWorker.setFutureFailed();
      return;
    }
    // The spec is looked up by this worker's id in string form.
    WorkSpecEntry workSpec = WorkRuntime.getInstance(constraintTrackingWorker.getApplicationContext()).database.workSpecDao().getWorkSpec(constraintTrackingWorker.getId().toString());
    // If no work spec is stored for this worker id, the run ends through setFutureFailed().
    if (workSpec == null) {
      constraintTrackingWorker.setFutureFailed();
      return;
    }
    // The tracker receives this worker as its third argument. replace() then gives it a list
    // holding only this spec, so the check below covers just this work.
    ConstraintsTracker tracker = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
    tracker.replace(Collections.singletonList(workSpec));
    // The delegate starts only when every constraint on this work spec holds. Otherwise a retry
    // result is set and the delegate is never started.
    if (tracker.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
      WorkLogger.get().debug(ConstraintTrackingWorker.TAG, String.format("Constraints met for delegate %s", className));
      try {
        ListenableFuture<Object> delegateFuture = constraintTrackingWorker.delegate.startWork();
        // When the delegate's future completes, DelegateResultTask variant 10 runs on the
        // background executor with this worker and that future.
        delegateFuture.addListener(new DelegateResultTask(10, constraintTrackingWorker, delegateFuture), constraintTrackingWorker.getBackgroundExecutor());
      } catch (Throwable th) {
        WorkLogger.get().debug(ConstraintTrackingWorker.TAG, String.format("Delegated worker %s threw exception in startWork.", className), th);
        // The outcome is checked under the lock. If areConstraintsUnmet was set (constraints became
        // unmet while the delegate was starting), the work is retried rather than finished through
        // setFutureFailed().
        synchronized (constraintTrackingWorker.lock) {
          if (constraintTrackingWorker.areConstraintsUnmet) {
            WorkLogger.get().debug(ConstraintTrackingWorker.TAG, "Constraints were unmet, Retrying.");
            constraintTrackingWorker.future.set(new RetryResult());
          } else {
            constraintTrackingWorker.setFutureFailed();
          }
        }
      }
    } else {
      WorkLogger.get().debug(ConstraintTrackingWorker.TAG, String.format("Constraints not met for delegate %s. Requesting retry.", className));
      constraintTrackingWorker.future.set(new RetryResult());
    }
  }

  private void deliverResult() {
    // While result is still null, nothing is delivered and the task can be run again later.
    if (((ResultTask) target).result == null) return;
    TaskResult result = ((ResultTask) target).result;
    // Success is decided only by value being non-null. A result with neither a value nor an
    // exception takes the failure path with a null exception.
    if (result.value != null) {
      // The success notification is handled wholly by ResultTask.notifySuccess.
      ResultTask.notifySuccess((ResultTask) target, result.value);
    } else {
      ResultTask task = (ResultTask) target;
      Throwable exception = result.exception;
      synchronized (task) {
        // Listeners run over a copy of the list, so a listener that adds or removes listeners does
        // not disturb this loop.
        ArrayList<ResultListener<Throwable>> listeners = new ArrayList<>(task.failureListeners);
        // With no failure listener, the warning is logged once per process. The shared set
        // suppresses repeats of the same message.
        if (listeners.isEmpty()) {
          HashSet<String> loggedMessages = WarningLogger.loggedMessages;
          if (!loggedMessages.contains("Lottie encountered an error but no failure listener was added:")) {
            Log.w("LOTTIE", "Lottie encountered an error but no failure listener was added:", exception);
            loggedMessages.add("Lottie encountered an error but no failure listener was added:");
          }
        } else {
          // Each listener receives the same exception, which may be null as noted above.
          for (ResultListener<Throwable> listener : listeners) {
            listener.onResult(exception);
          }
        }
      }
    }
  }

  /**
   * Ends the current session when no activity is counted as in the foreground. It creates a
   * session first if none exists, and it always clears pendingFuture unless an exception is thrown
   * first. Throwables go to CrashGuard, and the method does nothing while CrashGuard marks this
   * task as crashing.
   */
  private void endSession() {
    if (CrashGuard.isCrashing(this)) {
      return;
    }
    try {
      // If no session exists, one is created from the task's timestamp so the deactivate log has a
      // session to report.
      if (SessionState.currentSession == null) {
        SessionState.currentSession = new SessionInfo(((SessionEndTask) target).timestamp, null);
      }
      // The deactivate event is logged only when no foreground activity is counted. pendingFuture
      // is cleared in either case.
      if (SessionState.foregroundCount.get() <= 0) {
        // The activity name, the current session and the app id are logged, and then both the
        // stored session and the in-memory session are cleared, so the next activation starts with
        // no session.
        SessionLogger.logDeactivate(((SessionEndTask) target).activityName, SessionState.currentSession, SessionState.appId);
        SessionInfo.clearStored();
        SessionState.currentSession = null;
      }
      synchronized (SessionState.lock) {
        // pendingFuture is cleared under SessionState.lock, the same monitor used wherever it is
        // set.
        SessionState.pendingFuture = null;
      }
    } catch (Throwable th) {
      CrashGuard.handle(this, th);
    }
  }

  /**
   * Returns the ids of tables flagged as invalidated in the modification log and resets the flags
   * when any were found. refreshInvalidation() calls it either inside a transaction or directly.
   */
  public final HashSet<Integer> checkUpdatedTable() {
    HashSet<Integer> tableIds = new HashSet<>();
    // Column 0 holds the table id. Only rows flagged invalidated = 1 are collected.
    Cursor cursor = ((TableTracker) target).database.query(new Query("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"));
    try {
      while (cursor.moveToNext()) {
        tableIds.add(cursor.getInt(0));
      }
    } finally {
      // The cursor is closed in finally, so it is released even if reading a row throws.
      cursor.close();
    }
    // The reset statement runs only when something was found, which avoids a write when no table
    // changed.
    if (!tableIds.isEmpty()) {
      ((TableTracker) target).cleanupStatement.executeUpdateDelete();
    }
    // The set is empty, never null, when no table was flagged.
    return tableIds;
  }

  /**
   * Checks the modification log for changed tables, under the read side of the database close
   * lock, and reaches the observer map only when something changed. Each early return or caught
   * exception leaves tableIds null, which skips the observer step.
   */
  private void refreshInvalidation() {
    // This is a read lock on the close lock, so the database cannot close while this refresh runs.
    // It is released in the finally below, including on the early returns.
    Lock lock = ((TableTracker) target).database.closeLock.readLock();
    HashSet<Integer> tableIds = null;
    try {
      try {
        lock.lock();
        // When the tracker cannot initialise, the pending flag is left untouched and nothing is
        // read.
        if (!((TableTracker) target).ensureInitialized()) {
          return;
        }
        // The pending flag is cleared atomically here. When several refreshes are queued, only the
        // one that wins this swap reads the log; the others return at once.
        if (!((TableTracker) target).pendingRefresh.compareAndSet(true, false)) {
          return;
        }
        // If the writable database is already inside a transaction, the check is skipped and the
        // pending flag stays cleared.
        if (((TableTracker) target).database.openHelper.getWritableDatabase().database.inTransaction()) {
          return;
        }
        // With write-ahead logging, the read and the reset run in one transaction. Otherwise they
        // run directly.
        if (((TableTracker) target).database.writeAheadLogging) {
          DatabaseWrapper db = ((TableTracker) target).database.openHelper.getWritableDatabase();
          db.beginTransaction();
          try {
            tableIds = checkUpdatedTable();
            db.setTransactionSuccessful();
          } finally {
            db.endTransaction();
          }
        } else {
          tableIds = checkUpdatedTable();
        }
      } catch (IllegalStateException | SQLiteException e) {
        // A closed or unusable database is logged and not rethrown. tableIds keeps whatever value
        // it had, usually null.
        Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
      }
    } finally {
      lock.unlock();
    }
    // Observers are reached only after the database lock is released, and only if at least one
    // table was marked invalidated.
    if (tableIds != null && !tableIds.isEmpty()) {
      // The observer map is walked while holding its own monitor, after the close lock has been
      // released.
      synchronized (((TableTracker) target).observerMap) {
        Iterator<Map.Entry<Object, ObserverEntry>> iterator = ((TableTracker) target).observerMap.iterator();
        if (iterator.hasNext()) {
          ((ObserverEntry) ((Map.Entry) iterator.next()).getValue()).getClass();
          throw null;
        }
      }
    }
  }
}
