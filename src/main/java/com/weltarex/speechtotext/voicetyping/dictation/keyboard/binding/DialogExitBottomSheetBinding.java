/*
 * Wraps the dialog_exit_bottom_sheat layout. inflate builds the view tree and passes its root to
 * bind, which looks up four children by id and keeps them in public final fields alongside the
 * root. contentLayout is not looked up; it is the root view itself, so it and getRoot() return the
 * same object. If a required id is absent, bind throws a NullPointerException naming it, and no
 * instance is made.
 */
package com.weltarex.speechtotext.voicetyping.dictation.keyboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.weltarex.speechtotext.voicetyping.dictation.keyboard.R;

public final class DialogExitBottomSheetBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Button exitBtn;

    @NonNull
    public final Flow flow;

    private DialogExitBottomSheetBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button cancelBtn, @NonNull FrameLayout adFrame,
            @NonNull ConstraintLayout contentLayout, @NonNull Button exitBtn,
            @NonNull Flow flow) {
        this.rootView = rootView;
        this.cancelBtn = cancelBtn;
        this.adFrame = adFrame;
        this.contentLayout = contentLayout;
        this.exitBtn = exitBtn;
        this.flow = flow;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogExitBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives root layout parameters suited to
        // that parent. The separate addView keeps root as the layout's top view in both cases.
        View root = inflater.inflate(R.layout.dialog_exit_bottom_sheat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogExitBottomSheetBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with the id of the view that was not found.
        int id;
        // Checks run in the order cancel button, ad frame, exit button, flow. The first null
        // leaves id at that view's id and skips the rest.
        missingId: {
            id = R.id.CancelBtn;
            Button cancelBtn = (Button) rootView.findViewById(id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.adFramee;
            FrameLayout adFrame = (FrameLayout) rootView.findViewById(id);
            if (adFrame == null) {
                break missingId;
            }

            // No lookup and no break here: the root doubles as contentLayout, so this field can
            // never be the one reported missing.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.exitBtn;
            Button exitBtn = (Button) rootView.findViewById(id);
            if (exitBtn == null) {
                break missingId;
            }

            id = R.id.floww;
            Flow flow = (Flow) rootView.findViewById(id);
            if (flow == null) {
                break missingId;
            }

            return new DialogExitBottomSheetBinding((ConstraintLayout) rootView, cancelBtn, adFrame,
                    contentLayout, exitBtn, flow);
        }
        // id belongs to the failed lookup. For example, a layout without the exit button produces
        // a message ending in the full resource name of R.id.exitBtn.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
