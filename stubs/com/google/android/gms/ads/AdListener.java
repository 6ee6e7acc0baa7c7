// Stand-in for Google Mobile Ads (not served here): only the members this app calls; no ad network.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
