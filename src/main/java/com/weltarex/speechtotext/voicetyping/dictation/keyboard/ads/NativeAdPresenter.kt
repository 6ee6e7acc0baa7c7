package com.weltarex.speechtotext.voicetyping.dictation.keyboard.ads

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Swaps the splash's app image for the native ad once the ad is placed in its container.
 */
class NativeAdPresenter(activity: Activity) {

    /**
     * Call this before the ad is added; a child added earlier triggers nothing.
     */
    fun showNativeAd(appImage: ImageView, container: FrameLayout, layout: Int) {
        // A ViewGroup holds one such listener, so this replaces any set before, and it sees only
        // direct children.
        container.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                // A fallback banner is added to the same container; only the native ad replaces
                // the image.
                if (child is NativeAdView) {
                    appImage.visibility = View.GONE
                    container.visibility = View.VISIBLE
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
            }
        })
    }
}
