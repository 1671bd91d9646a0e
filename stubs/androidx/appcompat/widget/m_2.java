// Stand-in for appcompat's action menu presenter: l() shows the overflow menu.
package androidx.appcompat.widget;

import android.widget.PopupMenu;

public class m_2 {
  public final ActionMenuView menuView;

  public m_2(ActionMenuView menuView) {
    this.menuView = menuView;
  }

  public void l() {
    new PopupMenu(menuView.getContext(), menuView).show();
  }
}
