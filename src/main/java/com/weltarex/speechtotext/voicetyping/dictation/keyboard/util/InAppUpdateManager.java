/*
 * Asks Google Play whether a newer build exists and, when one is available and may be installed as
 * an immediate update, starts that full-screen update flow on the given activity. The constructor
 * creates the Play update manager, checkForUpdates fetches update info asynchronously, and its
 * success listener either hands the info to startUpdate or does nothing. An optional callback then
 * learns whether an update was found.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.util;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InAppUpdateManager {
   private AppUpdateManager appUpdateManager;
   private final String logTag;
   private final Activity activity;
   private final int updateRequestCode;

   /**
    * The callback may be null; it is invoked only from the success listener, so a failed info
    * request never reports back.
    */
   public final void checkForUpdates(final Function1<? super Boolean, Unit> callback) {
      final Task<AppUpdateInfo> updateInfoTask = this.appUpdateManager != null ? this.appUpdateManager.getAppUpdateInfo() : null;
      Log.d(this.logTag, "Checking for updates");
      if (updateInfoTask != null) {
         updateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
       @Override
       public final void onSuccess(AppUpdateInfo appUpdateInfo) {
          Boolean result;
          // An available update that may be immediate; both must hold before the flow starts.
          if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
             Log.d(InAppUpdateManager.this.logTag, "Update available");
             startUpdate(appUpdateInfo);
             // The update flow is started before this check, so it still runs when the caller
             // passes no callback.
             if (callback == null) {
                return;
             }

             // True means the flow was requested, not that the update finished or even launched,
             // since startUpdate only logs a send failure.
             result = true;
          } else {
             Log.d(InAppUpdateManager.this.logTag, "No Update available");
             if (callback == null) {
                return;
             }

             result = false;
          }

          callback.invoke(result);
       }
    });
      }

   }

   /**
    * Asks for an immediate update; the result returns to the activity's onActivityResult
    * under request code 111.
    */
   private final void startUpdate(AppUpdateInfo appUpdateInfo) {
      AppUpdateManager manager = this.appUpdateManager;
      if (manager != null) {
         try {
            manager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this.activity, this.updateRequestCode);
         } catch (IntentSender.SendIntentException e) {
            // The send failure is logged and swallowed, so checkForUpdates still reports true.
            Log.e(this.logTag, "Update flow failed", e);
         }
      }

   }

   public InAppUpdateManager(Activity activity) {
      this.activity = activity;
      this.logTag = "InAppUpdate";
      this.updateRequestCode = 111;
      // The manager is bound to the activity's context once, here, and reused by every later
      // check.
      this.appUpdateManager = AppUpdateManagerFactory.create(activity);
   }
}
