// Stand-in for an appcompat view that delays its un-press: pressed only while pendingUnpress is set.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class DelayedPressView extends View {
  public Runnable pendingUnpress;

  public DelayedPressView(Context context) {
    super(context);
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();
    if (pendingUnpress == null) setPressed(false);
  }
}
