// Stand-in for an appcompat view that delays its un-press: pressed only while E is pending.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class f1_2 extends View {
  public Runnable E;

  public f1_2(Context context) {
    super(context);
  }

  @Override
  public void drawableStateChanged() {
    super.drawableStateChanged();
    if (E == null) setPressed(false);
  }
}
