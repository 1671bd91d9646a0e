// Stand-in for the store's review service binding: holds the context the client works in.
package playreview;

import android.content.Context;

public class ReviewSource {
  public Context context;

  public ReviewSource(Context context) {
    this.context = context;
  }
}
