/*
 * Drives the keyboard by key code against a recording editor and checks commits, sent keys, page
 * switching, shift, speech recognition, the emoji popup and the ad frame. Pages are told apart by
 * their first key's label, so a step can check which page shows after each press.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.LinearLayout
import com.google.android.gms.ads.AdView
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ime.AmharicIME
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class KeyboardTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Must run before editor is read, since Keyboards.editor is lateinit and only set inside
     * start.
     */
    private val ime = Keyboards.start(app, "com.example.notes")
    private val editor = Keyboards.editor
    private val micPanel = ime.inputView.findViewById<View>(R.id.roota)

    private fun results(text: String) = Bundle().apply {
        putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(text))
    }

    /**
     * Reads the most recent recognizer intent, so it works only after a mic press has started
     * recognition.
     */
    private fun language() = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        .lastRecognizerIntent.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE)

    @Test
    fun typingCommitsLettersAndSendsKeys() {
        ime.type("ሰ")
        ime.type("ለ")
        assertEquals("ሀ", ime.page)
        // 32 commits a space and -10000 commits ፤, giving "ሰለ ፤".
        ime.press(32)
        ime.press(-10000)
        assertEquals("ሰለ ፤", editor.text.toString())
        // -5 and 10 each send a down/up pair, 67 then 66; -2 sends nothing and switches to the
        // page starting with 1, where -4 sends the second 66 pair.
        ime.press(-5)
        ime.press(10)
        ime.press(-2)
        ime.press(-4)
        assertEquals(listOf("down 67", "up 67", "down 66", "up 66", "down 66", "up 66"), editor.keys)
    }

    @Test
    fun pageKeysReachEveryPage() {
        // Each entry pairs a code with the first label expected afterwards; order matters because
        // each press starts from the page the previous one left.
        val pages = listOf(-3 to "፩", -98 to "ሂ", -98 to "፩", -99 to "ሀ", -2 to "1", -97 to "~", -97 to "1",
            -99 to "ሀ", -909 to "q", -77 to "1", -87 to "~", -87 to "1", -67 to "q", -908 to "ሀ")
        for ((code, first) in pages) {
            ime.press(code)
            assertEquals("after $code", first, ime.page)
        }
    }

    @Test
    fun shiftUppercasesOneLetterAndDoubleTapLocksCaps() {
        ime.press(-909)
        ime.press(-1)
        // Letting 300 ms pass keeps the next shift press from pairing with this one as a double
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        ime.type("A")
        assertEquals("q", ime.page)
        ime.type("b")
        ime.press(-1)
        // Two shift presses with no time between them lock caps, so the page stays uppercase for
        // both following letters.
        ime.press(-1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("Q", ime.page)
        ime.type("C")
        ime.type("D")
        assertEquals("AbCD", editor.text.toString())
    }

    @Test
    fun micStartsAmharicRecognitionAndCommitsFirstResult() {
        // -909 then -443 selects Amharic, so the mic asks for am-ET.
        ime.press(-909)
        ime.press(-443)
        ime.press(-557)
        assertEquals(View.VISIBLE, micPanel.visibility)
        assertEquals("am-ET", language())
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnResults(results("ሰላም"))
        recognizer.triggerOnResults(results("ደህና"))
        // Only the first result is committed, with a leading space, and the panel closes; the
        // second result adds nothing.
        assertEquals(" ሰላም", editor.text.toString())
        assertEquals(View.GONE, micPanel.visibility)
    }

    @Test
    fun micWithoutNetworkShowsToast() {
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        ime.press(-557)
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
    }

    @Test
    fun speechLanguageKeysStopListeningAndSwitchPages() {
        ime.press(-909)
        ime.press(-443)
        ime.press(-557)
        ime.press(-243)
        assertEquals(View.GONE, micPanel.visibility)
        // -243 ends listening and moves to the page starting with q; the next mic session asks for
        // en.
        assertEquals("q", ime.page)
        ime.press(-557)
        assertEquals("en", language())
        ime.inputView.findViewById<View>(R.id.back_icon).performClick()
        assertEquals(View.GONE, micPanel.visibility)
        ime.press(-443)
        assertEquals("ሀ", ime.page)
    }

    @Test
    fun micPanelBackBeforeAnySessionClosesIt() {
        // Calls onKey directly because -111 need not be a key on the shown page.
        ime.onKey(-111, intArrayOf(-111))
        assertEquals(View.VISIBLE, micPanel.visibility)
        ime.inputView.findViewById<View>(R.id.back_icon).performClick()
        assertEquals(View.GONE, micPanel.visibility)
    }

    @Test
    fun recognizerErrorEndsSessionAndEachRecognizerIsDestroyed() {
        ime.press(-557)
        val first = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH)
        assertEquals(View.GONE, micPanel.visibility)
        ime.press(-557)
        val second = ShadowSpeechRecognizer.getLatestSpeechRecognizer()
        assertNotSame(first, second)
        // An error closes the panel, and the next mic press creates a new recognizer and destroys
        // the old one.
        assertTrue(shadowOf(first).isDestroyed)
        ime.press(-557)
        // onDestroy must still release the recognizer held after the third press.
        ime.onDestroy()
        assertTrue(shadowOf(second).isDestroyed)
    }

    @Test
    fun emojiPopupCommitsPickedEmojiAndDeletes() {
        ime.press(-543)
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        val content = popup.contentView as LinearLayout
        val grid = content.getChildAt(1) as GridView
        // Grid item 0 commits its emoji; popup child 0 is the delete button, which sends one 67
        // pair.
        grid.performItemClick(grid, 0, 0)
        assertEquals("\uD83D\uDE00", editor.text.toString())
        (content.getChildAt(0) as Button).performClick()
        assertEquals(listOf("down 67", "up 67"), editor.keys)
    }

    @Test
    fun adFrameHidesInGoogleAppsAndShowsTheAdElsewhere() {
        val adContainer = ime.inputView.findViewById<FrameLayout>(R.id.adContainerView)
        // Idling delivers the posted ad answer; the failed native request leaves a banner as the
        // container's first child.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, ime.inputView.findViewById<View>(R.id.main_fram).visibility)
        assertTrue(adContainer.getChildAt(0) is AdView)

        // An editor in the chrome package hides main_fram. start also replaces Keyboards.editor,
        // which this test's editor field does not follow.
        val chrome = Keyboards.start(app, "com.android.chrome")
        assertEquals(View.GONE, chrome.inputView.findViewById<View>(R.id.main_fram).visibility)
    }
}
