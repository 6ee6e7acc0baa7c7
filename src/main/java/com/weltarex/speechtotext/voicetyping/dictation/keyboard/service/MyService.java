package com.weltarex.speechtotext.voicetyping.dictation.keyboard.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.weltarex.speechtotext.voicetyping.dictation.keyboard.MainActivity;

public class MyService extends IntentService {
   public MyService() {
      super("MyService");
   }

   @Override
   protected void onHandleIntent(Intent intent) {
      String packageName = getPackageName();
      boolean keyboardEnabled = false;
      // Keep polling until this app's keyboard shows up among the enabled input methods.
      while (!keyboardEnabled) {
         for (InputMethodInfo info : ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
               .getEnabledInputMethodList()) {
            if (info.getPackageName().equals(packageName)) {
               keyboardEnabled = true;
            }
         }
      }
      Intent mainIntent = new Intent(this, MainActivity.class);
      // NEW_TASK is required to start an activity from a service context.
      mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      // MainActivity can tell this launch apart by the "abc" action.
      mainIntent.setAction("abc");
      startActivity(mainIntent);
      MainActivity.onKeyboardEnabled();
   }
}
