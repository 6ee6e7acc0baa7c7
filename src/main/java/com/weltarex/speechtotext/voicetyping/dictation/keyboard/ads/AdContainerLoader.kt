/*
 * Loads an AdMob native ad into a caller-supplied FrameLayout and falls back to a banner ad in the
 * container given at construction when the native load fails. loadNativeAd builds the loader and
 * request. Its forNativeAd callback stores the delivered ad in the nativeAd field, inflates the
 * caller's NativeAdView layout, fills it through populateNativeAdView and swaps it into the frame.
 * The AdListener then reports success or failure through the optional callbacks, and on failure it
 * starts loadBannerAd.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.BannerAdSizeProvider
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.VideoOptions

class AdContainerLoader(
    activity: Context,
    adContainerView: FrameLayout
) {
    private val context: Context = activity
    private val adContainer: FrameLayout = adContainerView
    /**
     * The native ad currently on screen. It is replaced and destroyed on each new delivery, and
     * onAdLoaded passes it to the caller.
     */
    private var nativeAd: NativeAd? = null

    @SuppressLint("InflateParams")
    private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
        //Set the media view.
        adView.mediaView = adView.findViewById<View>(R.id.ad_media) as MediaView
        // Set other ad asset views.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.bodyView = adView.findViewById(R.id.ad_advertiser)
        adView.mediaView?.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        if (adView.mediaView == null) {
            adView.mediaView?.setVisibility(View.GONE)
        }
        // With no headline, the layout's own text stays in place.
        if (nativeAd.headline != null) {
            (adView.headlineView as TextView).text = nativeAd.headline
        }

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.callToAction == null) {
            adView.callToActionView?.setVisibility(View.GONE)
        } else {
            adView.callToActionView?.setVisibility(View.VISIBLE)
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon != null) {
            adView.iconView?.setVisibility(View.VISIBLE)
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        } else {
            adView.iconView?.setVisibility(View.GONE)
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView?.setVisibility(View.GONE)
        }

        if (nativeAd.body == null) {
            adView.bodyView?.setVisibility(View.GONE)
        } else {
            (adView.bodyView as TextView).text = nativeAd.body
            adView.bodyView?.setVisibility(View.VISIBLE)
        }

        // The SDK tracks clicks and impressions on the asset views registered above, so those
        // views must be assigned before this call.
        adView.setNativeAd(nativeAd)
    }

    /**
     * nativeColorTemplate is a layout resource whose root is a NativeAdView. Both callbacks are
     * optional, and a null callback is skipped.
     */
    fun loadNativeAd(
        frameLayout: FrameLayout,
        nativeColorTemplate: Int,
        onError: ((String) -> Unit)? = null,
        onLoaded: ((NativeAd) -> Unit)? = null,
    ) {
        val builder =
            AdLoader.Builder(context, context.resources.getString(R.string.admob_native))
        builder.forNativeAd { unifiedNativeAd ->
            // You must call destroy on old ads when you are done with them,
            // otherwise you will have a memory leak.
            if (nativeAd != null) {
                // Frees the previous ad before the field is overwritten.
                nativeAd!!.destroy()
            }
            nativeAd = unifiedNativeAd
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout is inflated with no parent, so the frame added to below is its only
            // container.
            val adView = inflater
                .inflate(nativeColorTemplate, null) as NativeAdView
            populateNativeAdView(unifiedNativeAd, adView)
            // Clearing first means a repeated load replaces the old ad view instead of stacking a
            // second one.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }
        // Video creatives start with sound off.
        val videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        val adOptions = NativeAdOptions.Builder()
            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT)
            .setVideoOptions(videoOptions)
            .build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("Add Failed", adError.message + "-ECode " + adError.code)
                // The fallback banner goes into the constructor's adContainer, not into the
                // frameLayout passed to this call.
                loadBannerAd()
                super.onAdFailedToLoad(adError)
                // onError runs only when nativeAd still holds an ad from an earlier delivery.
                if (nativeAd != null) {
                    Log.e("Native Error", "Error")
                    onError?.invoke(adError.message)
                }
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                Log.e("Add Loaded", "LO")
                // Passes the ad that the forNativeAd callback stored in the field.
                onLoaded?.invoke(nativeAd!!)
            }
        }).withNativeAdOptions(adOptions).build()
        val adRequest = AdRequest.Builder().build()
        // Each call to loadNativeAd issues exactly one request.
        adLoader.loadAd(adRequest)
    }

    /**
     * Adds a new AdView to adContainer each time it is called.
     */
    private fun loadBannerAd() {
        val adSizeProvider = BannerAdSizeProvider(context)
        val adView = AdView(context)
        adView.adUnitId = context.getString(R.string.admob_banner_id)
        adContainer.addView(adView)
        val adRequest = AdRequest.Builder().build()
        // The ad unit id and size are both set before loadAd, which the SDK needs in order to
        // serve a banner.
        adView.adSize = adSizeProvider.getAdSize()
        adView.loadAd(adRequest)
    }
}
