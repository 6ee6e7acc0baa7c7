/*
 * Wraps the activity_splash_screen layout. The inflate overloads build it, and bind collects nine
 * child views, including a Guideline and an imported TashieLoader, into public final fields next
 * to the private root. getRoot() gives the top view to display, and the fields give direct access
 * to the children. Because bind checks each id before the private constructor runs, an existing
 * instance always holds non-null children. A missing id instead raises a NullPointerException
 * carrying that id's resource name.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.agrawalsuneet.dotsloader.loaders.TashieLoader;
import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R;

public final class SplashScreenBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final ImageView appImage;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Button letsStartBtn;

    @NonNull
    public final TashieLoader lottieLoading;

    @NonNull
    public final Guideline midGuide;

    @NonNull
    public final FrameLayout nativeAdContainerView;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView19;

    /**
     * Private, so the only way in is bind, which has already null-checked every argument.
     */
    private SplashScreenBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adFrame,
            @NonNull ImageView appImage, @NonNull ImageView imageView, @NonNull Button letsStartBtn,
            @NonNull TashieLoader lottieLoading, @NonNull Guideline midGuide,
            @NonNull FrameLayout nativeAdContainerView, @NonNull TextView textView10,
            @NonNull TextView textView19) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.appImage = appImage;
        this.imageView = imageView;
        this.letsStartBtn = letsStartBtn;
        this.lottieLoading = lottieLoading;
        this.midGuide = midGuide;
        this.nativeAdContainerView = nativeAdContainerView;
        this.textView10 = textView10;
        this.textView19 = textView19;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no container layout parameters until the
        // caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can create matching layout parameters.
        // Attaching is left to addView, so bind always receives the layout's own root and not the
        // parent.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SplashScreenBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with the id of the view that was not found.
        int id;
        // Nine lookups run in order, from adFrame to textView19. For example, if letsStartBtn is
        // absent, adFrame, appImage and imageView pass, id is set to R.id.letsStartBtn, the break
        // skips the last five, and that id is reported.
        missingId: {
            id = R.id.adFrame;
            FrameLayout adFrame = (FrameLayout) rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }

            id = R.id.app_image;
            ImageView appImage = (ImageView) rootView.findViewById(id);
            if (appImage == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = (ImageView) rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.letsStartBtn;
            Button letsStartBtn = (Button) rootView.findViewById(id);
            if (letsStartBtn == null) {
                break missingId;
            }

            id = R.id.lottie_loading;
            // The field named lottieLoading is typed TashieLoader, so the view with this id in the
            // layout must be that class or this cast throws ClassCastException.
            TashieLoader lottieLoading = (TashieLoader) rootView.findViewById(id);
            if (lottieLoading == null) {
                break missingId;
            }

            id = R.id.mid_guide;
            // A Guideline is found by findViewById like any other child, so it is just as
            // required. Dropping it from the layout makes bind throw.
            Guideline midGuide = (Guideline) rootView.findViewById(id);
            if (midGuide == null) {
                break missingId;
            }

            id = R.id.native_adContainerView;
            FrameLayout nativeAdContainerView = (FrameLayout) rootView.findViewById(id);
            if (nativeAdContainerView == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = (TextView) rootView.findViewById(id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = (TextView) rootView.findViewById(id);
            if (textView19 == null) {
                break missingId;
            }

            // All nine children were found; the root must itself be a ConstraintLayout, or this
            // cast throws ClassCastException.
            return new SplashScreenBinding((ConstraintLayout) rootView, adFrame, appImage, imageView,
                    letsStartBtn, lottieLoading, midGuide, nativeAdContainerView, textView10,
                    textView19);
        }
        // Only a break reaches here, so id is the first id that was not found. getResourceName
        // gives its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
