// Stand-in for the ads SDK's ad listener seam; the host app hands in the implementation.
package ads;

import android.os.RemoteException;

public interface AdEventListener {
  void onAdFailedToLoad(int code) throws RemoteException;
}
