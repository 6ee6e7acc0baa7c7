/*
 * Takes the user from a fresh install to a working keyboard. onCreate asks for the microphone,
 * checks for updates and wires one button whose action depends on the static keyboardEnabled flag.
 * Before MyService sets that flag through onKeyboardEnabled, the button opens the system
 * input-method settings and starts MyService. Once the flag is set and MyService reopens this
 * screen with the "abc" action, the picker opens at once, and the button opens it too. Back goes
 * through a rating dialog until a rating is stored, and after that through an exit sheet.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads.AdLoader
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding.DialogExitBottomSheetBinding
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.service.MyService
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.ContextUtilsKt.getMyPreferences
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.InAppUpdateManager

/**
 * The keyboard's setup screen: one button that leads to enabling the keyboard, then to choosing
 * it as the default.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // Voice typing needs the microphone.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Asked on every onCreate while the permission is still missing; setup goes on without
            // waiting for the answer.
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 1)
        }
        InAppUpdateManager(this).checkForUpdates(null)

        // MyService opens this screen with "abc" once the keyboard is enabled.
        if (intent.action == "abc") showInputMethodPicker()

        findViewById<Button>(R.id.enableKeyboardBtn).setOnClickListener {
            // The flag lives in the companion, so a new MainActivity, such as the one MyService
            // opens, still sees it set; nothing here sets it back to false.
            if (keyboardEnabled) {
                showInputMethodPicker()
            } else {
                startActivity(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS))
                // Started with the settings screen so it can notice when the keyboard gets enabled
                // there.
                startService(Intent(this, MyService::class.java))
            }
        }
    }

    private fun showInputMethodPicker() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).showInputMethodPicker()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Until the rating-done key is true in the app's preferences, every back press shows the
        // rating dialog and never the exit sheet.
        if (!getMyPreferences(this).getBoolean(RatingDialog.getRatingDoneKey(), false)) {
            RatingDialog(this).showRatingDialog(true)
        } else {
            showExitSheet()
        }
    }

    private fun showExitSheet() {
        val binding = DialogExitBottomSheetBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.cancelBtn.setOnClickListener { dialog.dismiss() }
        binding.exitBtn.setOnClickListener {
            dialog.dismiss()
            finishAffinity()
        }
        // Loads only with a network; a failed native ad leaves the banner in the same adFrame.
        AdLoader.loadNativeAd(this, binding.adFrame, R.layout.new_splash_native_ad)
        dialog.show()
    }

    companion object {
        /** Set from MyService's worker thread. */
        @Volatile
        private var keyboardEnabled = false

        @JvmStatic
        fun onKeyboardEnabled() {
            keyboardEnabled = true
        }
    }
}
