package com.weltarex.speechtotext.voicetyping.dictation.keyboard

import android.content.Context
import com.google.android.gms.ads.AdSize

/**
 * Size of the fallback banner: an adaptive banner as wide as the screen, in dp.
 */
class BannerAdSizeProvider(private val context: Context) {

    fun getAdSize(): AdSize {
        val metrics = context.resources.displayMetrics
        // Pixels divided by density gives dp: a 1080-pixel-wide screen at density 2.625 gives 411.
        val adWidth = (metrics.widthPixels / metrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
