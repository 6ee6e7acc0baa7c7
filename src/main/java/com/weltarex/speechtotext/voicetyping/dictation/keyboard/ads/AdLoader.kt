package com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.util.ContextUtilsKt.isNetworkConnected

/**
 * The app's entry point for ads: asks for a native ad only when a network is connected.
 */
object AdLoader {

    /** The native ad goes into container; if it fails, the banner goes there too. */
    @JvmStatic
    fun loadNativeAd(activity: Activity, container: FrameLayout, layout: Int) {
        // With no network nothing is requested and container keeps what it had.
        if (isNetworkConnected(activity)) {
            AdContainerLoader(activity, container).loadNativeAd(container, layout)
        }
    }

    /** The keyboard's ad: native into nativeContainer, the fallback banner into adContainer. */
    @JvmStatic
    fun load(
        context: Context,
        nativeContainer: FrameLayout,
        layout: Int,
        adView: AdView,
        adContainer: FrameLayout
    ) {
        // The loader's fallback target is adContainer, so a failed native ad puts the banner
        // there, not in nativeContainer.
        if (isNetworkConnected(context)) {
            AdContainerLoader(context, adContainer).loadNativeAd(nativeContainer, layout)
        }
    }
}
