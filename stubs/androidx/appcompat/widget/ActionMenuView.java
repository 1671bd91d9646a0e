// Stand-in for appcompat's ActionMenuView: holds its presenter L.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
  public m_2 L;

  public ActionMenuView(Context context) {
    super(context);
  }
}
