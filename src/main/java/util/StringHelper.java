package util;

import android.os.Bundle;

public class StringHelper {
  public static String concat(String a, String b) {
    return a + b;
  }

  public static String putAndPrefix(Bundle bundle, String key, String value, String prefix) {
    bundle.putString(key, value);
    return prefix;
  }

  public static void appendAndPut(Throwable throwable, String prefix, Bundle bundle, String key) {
    bundle.putString(key, prefix + throwable);
  }
}
