// Stand-in for the store's in-app review client: there is no store here, so the flow shows
// nothing; its tasks complete at once and the launch is logged.
package review;

import android.app.Activity;
import android.util.Log;
import playreview.ReviewSource;

public class ReviewClient {
  public static class ReviewInfo {}

  public ReviewSource source;

  public ReviewClient(ReviewSource source) {
    this.source = source;
  }

  public ReviewTask requestReviewFlow() {
    return new ReviewTask(true, new ReviewInfo());
  }

  public ReviewTask launchReviewFlow(Activity activity, Object info) {
    Log.i("Review", "Review flow launched for " + activity.getLocalClassName());
    return new ReviewTask(true, null);
  }
}
