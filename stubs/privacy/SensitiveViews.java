// Stand-in for the analytics SDK's privacy filter: password fields are sensitive.
package privacy;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public class SensitiveViews {
  /**
   * Only password input types count as sensitive here. The analytics SDK also treats fields such
   * as email and phone numbers as sensitive.
   */
  public static boolean isSensitive(View view) {
    if (!(view instanceof TextView text)) return false;
    int type = text.getInputType();
    int variation = type & InputType.TYPE_MASK_VARIATION;
    if ((type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_NUMBER) {
      return variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
    }
    return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
  }
}
