package com.weltarex.speechtotext.voicetyping.dictation.keyboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Helpers on a Context: the app's shared preferences and the network state.
 */
public final class ContextUtilsKt {
   public static final SharedPreferences getMyPreferences(Context context) {
      // Every caller shares the one "MyPREFERENCES" file, so keys must not clash across features.
      return context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
   }

   public static final boolean isNetworkConnected(Context context) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      // True only when an active network exists and reports connected; no active network returns
      // false.
      if (connectivityManager.getActiveNetworkInfo() != null) {
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         if (activeNetworkInfo.isConnected()) {
            return true;
         }
      }

      return false;
   }
}
