// Stand-in for appcompat's action menu presenter: showOverflowMenu() shows the overflow menu.
package androidx.appcompat.widget;

import android.widget.PopupMenu;

public class ActionMenuPresenter {
  public final ActionMenuView menuView;

  public ActionMenuPresenter(ActionMenuView menuView) {
    this.menuView = menuView;
  }

  /**
   * Always shows the menu, unlike appcompat's version, which checks the overflow state first and
   * returns a boolean.
   */
  public void showOverflowMenu() {
    new PopupMenu(menuView.getContext(), menuView).show();
  }
}
