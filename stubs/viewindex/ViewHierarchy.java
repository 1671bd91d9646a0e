// Stand-in for the analytics SDK's view hierarchy helpers.
package viewindex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;

public class ViewHierarchy {
  // Every view below root, depth first.
  public static ArrayList<View> childViews(View root) {
    ArrayList<View> views = new ArrayList<>();
    if (root instanceof ViewGroup group) {
      for (int i = 0; i < group.getChildCount(); i++) {
        views.add(group.getChildAt(i));
        views.addAll(childViews(group.getChildAt(i)));
      }
    }
    return views;
  }

  public static String textOf(View view) {
    return view instanceof TextView text ? text.getText().toString() : "";
  }
}
