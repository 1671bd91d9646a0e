// Stand-in for the ads SDK's initialization task: holds the init status listener.
package ads;

import com.google.android.gms.internal.ads.nj;

public class InitFailure {
  public nj listener;

  public InitFailure(nj listener) {
    this.listener = listener;
  }
}
