/*
 * Checks the splash, setup and rating screens and the ad helpers on the main looper, moving time
 * with idle and idleFor. Interstitial requests are counted through InterstitialAdManager's failure
 * log, pickers through PickerShadow, and dialogs through the latest dialog shown. State in those
 * statics and singletons carries across steps, so each test reads counts relative to its own
 * actions.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ime.AmharicIME
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.service.MyService
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.ContextUtilsKt.getMyPreferences
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.InAppUpdateManager
import me.zhanghai.android.materialratingbar.MaterialRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInputMethodManager
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Counts the input-method pickers shown, which Robolectric does not record. */
@Implements(InputMethodManager::class)
class PickerShadow : ShadowInputMethodManager() {
    /**
     * Used in place of the real method for every InputMethodManager in this class, so a picker
     * only bumps the counter.
     */
    @Implementation
    fun showInputMethodPicker() {
        shown++
    }

    companion object {
        /**
         * Static and never reset, so it carries over between tests; compare it against a value
         * read before the action.
         */
        var shown = 0
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PickerShadow::class])
class ScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper = shadowOf(Looper.getMainLooper())

    private fun launchSplash(): NewSplashScreenActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(NewSplashScreenActivity::class.java, launch).setup().get()
    }

    private fun setDefaultKeyboard(component: ComponentName) =
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, component.flattenToString())

    /**
     * Each interstitial load in these tests ends in the line InterstitialAdManager logs on
     * failure, so the line count equals the loads asked.
     */
    private fun interstitialsAsked() = ShadowLog.getLogsForTag("Interstitial Failed").size

    private fun mainScreen(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Reads from the most recent dialog, so call it right after the action that shows the dialog.
     */
    private fun <T : View> shownDialogView(id: Int): T = ShadowDialog.getLatestDialog().findViewById(id)

    @Test
    fun firstLaunchWaitsForStartThenLaterLaunchesGoOn() {
        // Another keyboard as default, so the start click asks for no interstitial.
        setDefaultKeyboard(ComponentName("com.example.other", "com.example.other.Ime"))
        val splash = launchSplash()
        val start = splash.findViewById<Button>(R.id.letsStartBtn)
        // The start button appears at 6000 ms: still gone at 5900, shown 100 ms later with the
        // loading animation hidden.
        looper.idleFor(Duration.ofMillis(5900))
        assertEquals(View.GONE, start.visibility)
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(View.VISIBLE, start.visibility)
        assertEquals(View.GONE, splash.findViewById<View>(R.id.lottie_loading).visibility)

        start.performClick()
        looper.idle()
        assertTrue(app.getSharedPreferences("checkAppOpen", Context.MODE_PRIVATE).getBoolean("startBtnClicked", false))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
        assertEquals(0, interstitialsAsked())

        // With startBtnClicked stored by the click, the splash opens MainActivity by itself within
        // 6 s and asks for one interstitial, though another keyboard is still default.
        val second = launchSplash()
        looper.idleFor(Duration.ofSeconds(6))
        assertEquals(MainActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
        assertTrue(second.isFinishing)
        assertEquals(1, interstitialsAsked())
    }

    @Test
    fun backDuringSplashDelayOpensNothing() {
        app.getSharedPreferences("checkAppOpen", Context.MODE_PRIVATE).edit().putBoolean("startBtnClicked", true).commit()
        val splash = launchSplash()
        // Back during the delay finishes the splash; when the delay runs out, nothing starts and
        // no interstitial is asked.
        @Suppress("DEPRECATION") splash.onBackPressed()
        looper.idleFor(Duration.ofSeconds(6))
        assertTrue(splash.isFinishing)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertEquals(0, interstitialsAsked())
    }

    @Test
    fun startAsksForInterstitialWhenThisKeyboardIsDefaultAndWaitsLessOffline() {
        setDefaultKeyboard(ComponentName(app, AmharicIME::class.java))
        // With this keyboard default and no network, the click comes after 2 s, well before 6 s,
        // and asks for one interstitial.
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val splash = launchSplash()
        looper.idleFor(Duration.ofSeconds(2))
        splash.findViewById<Button>(R.id.letsStartBtn).performClick()
        looper.idle()
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertEquals(1, interstitialsAsked())
    }

    @Test
    fun mainScreenLeadsToEnablingThenChoosingTheKeyboard() {
        val main = mainScreen()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(main).lastRequestedPermission.requestedPermissions[0])
        main.findViewById<Button>(R.id.enableKeyboardBtn).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(main).nextStartedActivity.action)
        val watch = shadowOf(main).nextStartedService
        assertEquals(MyService::class.java.name, watch.component!!.className)

        val imm = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With this keyboard listed as enabled, the service ends by opening MainActivity with the
        // abc action.
        shadowOf(imm).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, AmharicIME::class.java.name, "Amharic", null)))
        val service = Robolectric.buildService(MyService::class.java, watch).create().startCommand(0, 1).get()
        val deadline = System.currentTimeMillis() + 10_000
        // MyService works on its own thread, so this waits in real time, up to 10 s, for stopSelf.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("abc", opened.action)

        val pickers = PickerShadow.shown
        Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        assertEquals(pickers + 1, PickerShadow.shown)
        // The first screen's button now opens the picker too, because the service set the static
        // keyboardEnabled.
        main.findViewById<Button>(R.id.enableKeyboardBtn).performClick()
        assertEquals(pickers + 2, PickerShadow.shown)
    }

    @Test
    fun backRatesFiveStarsThenShowsExitSheet() {
        val main = mainScreen()
        @Suppress("DEPRECATION") main.onBackPressed()
        shownDialogView<MaterialRatingBar>(R.id.ratingBar).rating = 5f
        val submit = shownDialogView<TextView>(R.id.submitRating)
        assertEquals("Continue", submit.text)
        submit.performClick()
        // Continue opens the store page for this package, closes the dialog and stores the rating
        // as done.
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.dataString)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(getMyPreferences(app).getBoolean(RatingDialog.getRatingDoneKey(), false))

        // With the rating done, back shows the exit sheet: cancel only closes it, exit finishes
        // the activity.
        @Suppress("DEPRECATION") main.onBackPressed()
        shownDialogView<Button>(R.id.CancelBtn).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        @Suppress("DEPRECATION") main.onBackPressed()
        shownDialogView<Button>(R.id.exitBtn).performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun lowRatingSendsFeedbackEmailOrTellsThereIsNoMailApp() {
        val main = mainScreen()
        @Suppress("DEPRECATION") main.onBackPressed()
        shownDialogView<MaterialRatingBar>(R.id.ratingBar).rating = 3f
        assertEquals("Feedback", shownDialogView<TextView>(R.id.submitRating).text)
        shownDialogView<TextView>(R.id.submitRating).performClick()
        val mail = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("com.google.android.gm", mail.`package`)
        assertTrue(getMyPreferences(app).getBoolean(RatingDialog.getRatingDoneKey(), false))

        // From here an intent no activity resolves makes startActivity throw. The fresh dialog,
        // left unrated, still takes the mail path, which finds no app and shows the toast.
        shadowOf(app).checkActivities(true)
        RatingDialog(main).showRatingDialog(false)
        shownDialogView<TextView>(R.id.submitRating).performClick()
        assertEquals("No email clients installed.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun fiveStarsWithoutStoreAppStillStoresRating() {
        val main = mainScreen()
        // The store intent cannot resolve, yet the dialog still closes and the rating is stored.
        shadowOf(app).checkActivities(true)
        @Suppress("DEPRECATION") main.onBackPressed()
        shownDialogView<MaterialRatingBar>(R.id.ratingBar).rating = 5f
        shownDialogView<TextView>(R.id.submitRating).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(getMyPreferences(app).getBoolean(RatingDialog.getRatingDoneKey(), false))
    }

    @Test
    fun notNowClosesTheAppWhenAskedOnBack() {
        val main = mainScreen()
        @Suppress("DEPRECATION") main.onBackPressed()
        // onBackPressed passes true to showRatingDialog, so Not now finishes the activity as well
        // as closing the dialog.
        shownDialogView<View>(R.id.notNowButton).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(main.isFinishing)
    }

    @Test
    fun updateCheckStartsImmediateFlowOnlyWhenAvailable() {
        val main = mainScreen()
        val updates = InAppUpdateManager(main)
        val fake = FakeAppUpdateManager(main)
        // Replaces the private appUpdateManager by reflection so checks run against the fake.
        InAppUpdateManager::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(updates, fake)
        var result: Boolean? = null
        updates.checkForUpdates { result = it }
        looper.idle()
        assertEquals(false, result)

        // Offers version code 2; the check then reports true and starts the immediate flow.
        fake.setUpdateAvailable(2)
        updates.checkForUpdates { result = it }
        looper.idle()
        assertEquals(true, result)
        assertTrue(fake.isImmediateFlowVisible)
    }

    @Test
    fun deliveredNativeAdReplacesSplashImage() {
        // The next native request delivers this ad instead of failing; launching the splash makes
        // that request.
        AdLoader.fillNextRequest(NativeAd("Headline", "Body", "Install", null, null))
        val splash = launchSplash()
        looper.idle()
        val container = splash.findViewById<FrameLayout>(R.id.native_adContainerView)
        assertEquals("Headline", container.findViewById<TextView>(R.id.ad_headline).text)
        assertEquals("Body", container.findViewById<TextView>(R.id.ad_advertiser).text)
        assertEquals("Install", container.findViewById<Button>(R.id.ad_call_to_action).text)
        assertEquals(View.GONE, container.findViewById<ImageView>(R.id.ad_app_icon).visibility)
        // The splash image is hidden because NativeAdPresenter reacts to the NativeAdView child.
        assertEquals(View.GONE, splash.findViewById<View>(R.id.app_image).visibility)
    }

    @Test
    fun failedNativeAdFallsBackToBanner() {
        val splash = launchSplash()
        looper.idle()
        val banner = splash.findViewById<FrameLayout>(R.id.native_adContainerView).getChildAt(0) as AdView
        // The unfilled native load falls back to the banner, whose width is the screen width in dp
        // as BannerAdSizeProvider computes it.
        assertEquals(app.resources.configuration.screenWidthDp, banner.adSize.width)
        // The banner is no NativeAdView, so the splash image stays.
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.app_image).visibility)
    }
}
