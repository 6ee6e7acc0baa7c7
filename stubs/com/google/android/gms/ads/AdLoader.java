// Stand-in for Google Mobile Ads (not served here): only the members this app calls; no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

/**
 * Answers each request on the main looper, as a device without an ad network would: a failure to
 * load (no fill). Only a test's own call to {@link #fillNextRequest} makes the next request
 * deliver that native ad instead.
 */
public class AdLoader {
    private static NativeAd nextAd;

    private final NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        onNativeAdLoaded = builder.onNativeAdLoaded;
        adListener = builder.adListener;
    }

    public static void fillNextRequest(NativeAd ad) {
        nextAd = ad;
    }

    /**
     * Unlike the library's loader, this ignores request and reaches no network; without
     * fillNextRequest every load fails with no fill.
     */
    public void loadAd(AdRequest request) {
        final NativeAd ad = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                adListener.onAdFailedToLoad(new LoadAdError(LoadAdError.ERROR_CODE_NO_FILL, "No fill."));
                return;
            }
            onNativeAdLoaded.onNativeAdLoaded(ad);
            adListener.onAdLoaded();
        });
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener onNativeAdLoaded;
        private AdListener adListener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            onNativeAdLoaded = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
