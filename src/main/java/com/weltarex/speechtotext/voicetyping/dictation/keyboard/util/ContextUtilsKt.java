package com.weltarex.speechtotext.voicetyping.dictation.keyboard.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

/**
 * Extension functions on Context, compiled so each receiver becomes the first parameter.
 */
public final class ContextUtilsKt {
   public static final SharedPreferences getMyPreferences(Context $this$getMyPreferences) {
      Intrinsics.checkNotNullParameter($this$getMyPreferences, "$this$getMyPreferences");
      // Every caller shares the one "MyPREFERENCES" file, so keys must not clash across features;
      // mode 0 is MODE_PRIVATE.
      SharedPreferences preferences = $this$getMyPreferences.getSharedPreferences("MyPREFERENCES", 0);
      Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"My\u2026S\", Context.MODE_PRIVATE)");
      return preferences;
   }

   public static final boolean isNetworkConnected(Context $this$isNetworkConnected) {
      Intrinsics.checkNotNullParameter($this$isNetworkConnected, "$this$isNetworkConnected");
      Object systemService = $this$isNetworkConnected.getSystemService("connectivity");
      Intrinsics.checkNotNull(systemService);
      ConnectivityManager connectivityManager = (ConnectivityManager)systemService;
      // True only when an active network exists and reports connected; no active network returns
      // false.
      if (connectivityManager.getActiveNetworkInfo() != null) {
         NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
         Intrinsics.checkNotNull(activeNetworkInfo);
         Intrinsics.checkNotNullExpressionValue(activeNetworkInfo, "cm.activeNetworkInfo!!");
         if (activeNetworkInfo.isConnected()) {
            return true;
         }
      }

      return false;
   }
}
