/*
 * Shows a splash screen with a native ad, then after a delay either sends returning users straight
 * to MainActivity or reveals a start button for first-time users. The delay is 6000 ms when a
 * network is reported and 2000 ms otherwise. The "startBtnClicked" flag in the "checkAppOpen"
 * preferences links the two paths: the button sets it, and the delayed check reads it on later
 * launches. An interstitial follows the start of MainActivity on every path except a button press
 * while AmharicIME is not the default input method.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads.AdLoader
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads.InterstitialAdManager
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads.NativeAdPresenter
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding.SplashScreenBinding
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.ime.AmharicIME

class NewSplashScreenActivity : AppCompatActivity() {

    private lateinit var binding: SplashScreenBinding

    /**
     * Only checks that some active network is reported, not that it actually reaches the internet.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null
    }

    private fun showInterstitialAd() {
        val interstitialAdManager = InterstitialAdManager.getInstance()
        interstitialAdManager.showInterstitial(this)
    }

    private fun navigateAfterDelay(delay: Long) {
        // Posting to the main looper lets the callback touch the binding views directly.
        Handler(Looper.getMainLooper()).postDelayed({
            // A splash closed with back during the delay goes nowhere.
            if (isFinishing) return@postDelayed
            val hasClickedStart = getSharedPreferences("checkAppOpen", Context.MODE_PRIVATE)
                .getBoolean("startBtnClicked", false)

            if (hasClickedStart) {
                val mainIntent = Intent(this@NewSplashScreenActivity, MainActivity::class.java)
                startActivity(mainIntent)
                showInterstitialAd()
                finish()
            } else {
                // On first launch nothing navigates here; the loading animation is swapped for the
                // start button, whose listener handles the rest.
                binding.lottieLoading.visibility = View.GONE
                binding.letsStartBtn.visibility = View.VISIBLE
            }
        }, delay)
    }

    /**
     * The system stores the default input method as a flattened component name; it is unflattened
     * and compared with the AmharicIME component of this package, so the result is true only on an
     * exact match.
     */
    fun isWeltaRexDefault(): Boolean {
        val defaultInputMethod = Settings.Secure.getString(
            contentResolver,
            Settings.Secure.DEFAULT_INPUT_METHOD
        )
        val componentName = ComponentName.unflattenFromString(defaultInputMethod)
        val amharicComponent = ComponentName(this, AmharicIME::class.java)

        return amharicComponent == componentName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        AdLoader.loadNativeAd(
            this,
            binding.nativeAdContainerView,
            R.layout.new_splash_native_ad
        )

        NativeAdPresenter(this).showNativeAd(
            binding.appImage,
            binding.nativeAdContainerView,
            R.layout.new_splash_native_ad
        )

        // For example, online the splash waits 6000 ms before the check runs, offline only 2000
        // ms.
        val delay = if (isNetworkAvailable()) 6000L else 2000L
        navigateAfterDelay(delay)

        // Saving the flag means later launches skip the button and go straight from the delay to
        // MainActivity.
        binding.letsStartBtn.setOnClickListener {
            getSharedPreferences("checkAppOpen", Context.MODE_PRIVATE).edit().apply() {
                putBoolean("startBtnClicked", true)
                apply()
                commit()
            }

            // Both branches open MainActivity; they differ only in whether the interstitial is
            // shown.
            if (isWeltaRexDefault()) {
                val intent = Intent(this@NewSplashScreenActivity, MainActivity::class.java)
                startActivity(intent)
                showInterstitialAd()
            } else {
                val intent = Intent(this@NewSplashScreenActivity, MainActivity::class.java)
                startActivity(intent)
            }
            finish()
        }
    }
}
