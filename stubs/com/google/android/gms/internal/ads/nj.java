// Stand-in for the ads SDK's init status listener seam; the host app hands it in.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;
import java.util.List;

public interface nj {
  void O1(List statuses) throws RemoteException;
}
