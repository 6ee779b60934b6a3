/*
 * Binds the layout_auto_animation resource to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up the close text and the Lottie animation view by
 * id and wraps them, with the root, in a new instance. Lookups run in field order, and the first
 * id not found ends the search with a NullPointerException naming that id, so a returned binding
 * never holds a null view.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;

public final class LayoutAutoAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView closeText;

    @NonNull
    public final LottieAnimationView loadingLottie;

    private LayoutAutoAnimationBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView closeText, @NonNull LottieAnimationView loadingLottie) {
        this.rootView = rootView;
        this.closeText = closeText;
        this.loadingLottie = loadingLottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAutoAnimationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoAnimationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that parent only supplies layout parameters.
        // Attaching is done by hand below, which means a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_auto_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAutoAnimationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.closeText;
            TextView closeText = ViewBindings.findChildViewById(rootView, id);
            if (closeText == null) {
                break missingId;
            }

            id = R.id.loadingLottie;
            LottieAnimationView loadingLottie = ViewBindings.findChildViewById(rootView, id);
            if (loadingLottie == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new LayoutAutoAnimationBinding((ConstraintLayout) rootView, closeText,
                    loadingLottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
