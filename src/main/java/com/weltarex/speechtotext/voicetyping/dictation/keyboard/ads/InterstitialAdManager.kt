/*
 * Keeps one interstitial between calls. Each showInterstitial shows and drops the ad it holds,
 * then starts loading the next. So the first call only loads, and each later call shows what the
 * previous load delivered.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R

/**
 * Holds at most one loaded interstitial for the whole app.
 */
class InterstitialAdManager private constructor() {

    private var interstitialAd: InterstitialAd? = null

    /** Shows the interstitial held, if any, and asks for the next one. */
    fun showInterstitial(activity: Activity) {
        interstitialAd?.show(activity)
        // Cleared right after show so the same ad is never shown twice; a failed load leaves it
        // null, and the next call shows nothing.
        interstitialAd = null
        val context = activity.applicationContext
        InterstitialAd.load(
            context,
            context.getString(R.string.admob_interstitial_id),
            AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.e("Interstitial Failed", error.message + "-ECode " + error.code)
                }
            })
    }

    companion object {
        /**
         * Created eagerly with the companion; every caller shares this one holder.
         */
        private val instance = InterstitialAdManager()

        @JvmStatic
        fun getInstance(): InterstitialAdManager = instance
    }
}
