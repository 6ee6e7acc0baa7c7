/*
 * Launches the activity the manifest marks for launch and the input method it declares, found by
 * lookup rather than by class. It prints the start button and the first row of keys, so a run's
 * output records what each shows.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.app.Activity
import android.content.Intent
import android.inputmethodservice.InputMethodService
import android.inputmethodservice.KeyboardView
import android.os.Looper
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as Android would, from its manifest, and prints what shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashAndKeyboardStart() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val splash = Robolectric.buildActivity(
            Class.forName(launch.component!!.className) as Class<Activity>, launch
        ).setup().get()
        // Six seconds covers the first-launch delay before the start button shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        val start = splash.findViewById<Button>(R.id.letsStartBtn)
        println("Splash (${splash.javaClass.simpleName}): '${start.text}' shown: ${start.visibility == View.VISIBLE}")
        assertEquals(View.VISIBLE, start.visibility)

        // start finds the keyboard as the manifest's android.view.InputMethod service, so this
        // checks the declared service.
        val ime = Keyboards.start(app, "com.example.notes")
        val keys = ime.keyboardView.keyboard.keys
        println("Keyboard (${ime.javaClass.simpleName}): ${keys.size} keys, first row " +
                keys.take(10).joinToString(" ") { it.label.toString() })
        // The keyboard opens on the page whose first key is ሀ.
        assertEquals("ሀ", keys[0].label)
    }
}
