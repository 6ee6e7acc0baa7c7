/*
 * Wraps the custom_rate layout. The inflate overloads build the view tree and hand its root to
 * bind, which looks up eleven child views by id and stores them in public final fields beside the
 * private root. Callers read children through the fields and use getRoot() as the top view. bind
 * is the only path to the private constructor, so every instance holds non-null children. A
 * missing id instead ends in a NullPointerException naming that id, and no instance is made.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class CustomRateBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final LinearLayout ll;

    @NonNull
    public final CardView notNowButton;

    @NonNull
    public final TextView rateMsgText;

    @NonNull
    public final MaterialRatingBar ratingBar;

    @NonNull
    public final TextView submitRating;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView title1Txt;

    @NonNull
    public final TextView titleTxt;

    @NonNull
    public final View view6;

    /**
     * Private so that instances come only from bind, after each argument has passed its null
     * check.
     */
    private CustomRateBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
            @NonNull ImageView imageView2, @NonNull LinearLayout ll,
            @NonNull CardView notNowButton, @NonNull TextView rateMsgText,
            @NonNull MaterialRatingBar ratingBar, @NonNull TextView submitRating,
            @NonNull TextView textView11, @NonNull TextView title1Txt, @NonNull TextView titleTxt,
            @NonNull View view6) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView2 = imageView2;
        this.ll = ll;
        this.notNowButton = notNowButton;
        this.rateMsgText = rateMsgText;
        this.ratingBar = ratingBar;
        this.submitRating = submitRating;
        this.textView11 = textView11;
        this.title1Txt = title1Txt;
        this.titleTxt = titleTxt;
        this.view6 = view6;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomRateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomRateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can give root layout
        // parameters that suit that parent. Attaching, if asked for, is done separately by
        // addView, so root stays the layout's own top view rather than the parent that inflate
        // would return when attaching.
        View root = inflater.inflate(R.layout.custom_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomRateBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with the id of the view that was not found.
        int id;
        // Lookups run in a fixed order, and the first null stops the search. For example, if
        // cardView exists but imageView2 does not, id is left at R.id.imageView2 and the remaining
        // nine lookups never run.
        missingId: {
            id = R.id.cardView;
            // The cast relies on the layout: a view with this id but of another class throws
            // ClassCastException here rather than breaking out.
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) rootView.findViewById(id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.ll;
            LinearLayout ll = (LinearLayout) rootView.findViewById(id);
            if (ll == null) {
                break missingId;
            }

            id = R.id.notNowButton;
            CardView notNowButton = (CardView) rootView.findViewById(id);
            if (notNowButton == null) {
                break missingId;
            }

            id = R.id.rateMsgText;
            TextView rateMsgText = (TextView) rootView.findViewById(id);
            if (rateMsgText == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            MaterialRatingBar ratingBar = (MaterialRatingBar) rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.submitRating;
            TextView submitRating = (TextView) rootView.findViewById(id);
            if (submitRating == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = (TextView) rootView.findViewById(id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.title1Txt;
            TextView title1Txt = (TextView) rootView.findViewById(id);
            if (title1Txt == null) {
                break missingId;
            }

            id = R.id.titleTxt;
            TextView titleTxt = (TextView) rootView.findViewById(id);
            if (titleTxt == null) {
                break missingId;
            }

            id = R.id.view6;
            // No cast is needed because the field is typed as plain View, so any view class with
            // this id is accepted.
            View view6 = rootView.findViewById(id);
            if (view6 == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the root itself must be a
            // ConstraintLayout or this cast throws ClassCastException.
            return new CustomRateBinding((ConstraintLayout) rootView, cardView, imageView2, ll,
                    notNowButton, rateMsgText, ratingBar, submitRating, textView11, title1Txt,
                    titleTxt, view6);
        }
        // Reached only through a break, so id holds the id of the failed lookup. getResourceName
        // turns it into the full package:type/entry name, so the message shows a readable name
        // instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
