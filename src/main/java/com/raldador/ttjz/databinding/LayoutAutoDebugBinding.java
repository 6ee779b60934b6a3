/*
 * Binds the layout_auto_debug resource. inflate builds that layout and passes its root to bind,
 * which finds the rounded app icon and the close image by id and keeps them with the root. Ids are
 * checked in order, appIconImg then closeImg, and only the first missing one is reported, through
 * a NullPointerException carrying its resource name.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class LayoutAutoDebugBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView appIconImg;

    @NonNull
    public final ImageView closeImg;

    private LayoutAutoDebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundImageView appIconImg, @NonNull ImageView closeImg) {
        this.rootView = rootView;
        this.appIconImg = appIconImg;
        this.closeImg = closeImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAutoDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets parent supply layout parameters. The
        // addView below attaches only on request, so attachToParent true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.layout_auto_debug, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAutoDebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appIconImg;
            RoundImageView appIconImg = ViewBindings.findChildViewById(rootView, id);
            if (appIconImg == null) {
                break missingId;
            }

            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            return new LayoutAutoDebugBinding((ConstraintLayout) rootView, appIconImg, closeImg);
        }
        // getResourceName turns the int left in id into its full package:type/name form, such as
        // the app package followed by id/closeImg, so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
