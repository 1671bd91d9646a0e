// Stand-in for appcompat's Toolbar: holds its menu view b_3.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class Toolbar extends FrameLayout {
  public ActionMenuView b_3;

  public Toolbar(Context context) {
    super(context);
  }
}
