// Stand-in for Google Mobile Ads (not served here): only the members this app calls; no ad network.
package com.google.android.gms.ads;

public class LoadAdError {
    /** The code the real SDK gives when no ad is available. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
