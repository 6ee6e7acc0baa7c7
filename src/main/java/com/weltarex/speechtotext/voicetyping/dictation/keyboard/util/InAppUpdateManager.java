package com.weltarex.speechtotext.voicetyping.dictation.keyboard.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InAppUpdateManager {
   private AppUpdateManager appUpdateManager;
   private final String logTag;
   private final Activity activity;
   private final int updateRequestCode;

   /**
    * The callback runs only if an update-info task exists and succeeds; on failure or a null
    * manager it is never called, so callers must not wait on it.
    */
   public final void checkForUpdates(final Function1<? super Boolean, Unit> callback) {
      final Task updateInfoTask = this.appUpdateManager != null ? this.appUpdateManager.getAppUpdateInfo() : null;
      Log.d(this.logTag, "Checking for updates");
      if (updateInfoTask != null) {
         updateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
       @Override
       public final void onSuccess(AppUpdateInfo appUpdateInfo) {
          Function1 callbackLocal;
          Boolean result;
          // Availability 2 is UPDATE_AVAILABLE and type 1 is IMMEDIATE; both must hold before the
          // flow starts.
          if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
             Log.d(InAppUpdateManager.this.logTag, "Update available");
             InAppUpdateManager updateManager = InAppUpdateManager.this;
             Intrinsics.checkNotNullExpressionValue(appUpdateInfo, "appUpdateInfo");
             // The update flow starts before the callback gets true, so the callback runs while
             // the full-screen update may already be showing.
             updateManager.startUpdate(appUpdateInfo);
             callbackLocal = callback;
             // A null callback is allowed; the update check and flow still run.
             if (callbackLocal == null) {
                return;
             }

             result = true;
          } else {
             Log.d(InAppUpdateManager.this.logTag, "No Update available");
             callbackLocal = callback;
             if (callbackLocal == null) {
                return;
             }

             result = false;
          }

          Unit unit = (Unit)callbackLocal.invoke(result);
       }
    });
      }

   }

   /**
    * Type 1 asks for an immediate update; the result returns to the activity's onActivityResult
    * under request code 111.
    */
   private final void startUpdate(AppUpdateInfo appUpdateInfo) {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         try {
            manager.startUpdateFlowForResult(appUpdateInfo, 1, this.activity, this.updateRequestCode);
         } catch (IntentSender.SendIntentException e) {
            Log.e(this.logTag, "Update flow failed", e);
         }
      }

   }

   public InAppUpdateManager(Activity activity) {
      super();
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      this.logTag = "InAppUpdate";
      // The activity must check for 111 in onActivityResult to see the update outcome.
      this.updateRequestCode = 111;
      this.appUpdateManager = AppUpdateManagerFactory.create(activity);
   }
}
