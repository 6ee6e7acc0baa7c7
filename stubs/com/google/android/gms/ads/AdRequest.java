// Stand-in for Google Mobile Ads (not served here): only the members this app calls; no ad network.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
