// Stand-in for the dotsloader library's TashieLoader (not served here): a plain loading spinner.
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class TashieLoader extends ProgressBar {
    /**
     * The library's own loader attributes go unread here.
     */
    public TashieLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
