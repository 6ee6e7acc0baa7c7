package com.weltarex.speechtotext.voicetyping.dictation.keyboard.service;

import android.app.IntentService;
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
         for (InputMethodInfo info : ((InputMethodManager) getSystemService("input_method"))
               .getEnabledInputMethodList()) {
            if (info.getPackageName().equals(packageName)) {
               keyboardEnabled = true;
            }
         }
      }
      Intent mainIntent = new Intent(this, MainActivity.class);
      // 268435456 is FLAG_ACTIVITY_NEW_TASK, required to start an activity from a service context.
      mainIntent.addFlags(268435456);
      // MainActivity can tell this launch apart by the "abc" action.
      mainIntent.setAction("abc");
      startActivity(mainIntent);
      MainActivity.onKeyboardEnabled();
   }
}
