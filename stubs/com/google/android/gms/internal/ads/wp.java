// Stand-in for the ads SDK's remote listener seam; the host app hands it in.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public interface wp {
  void D(int code) throws RemoteException;
}
