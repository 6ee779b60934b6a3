/*
 * Binds the item_img_account_guide layout, whose single required child is the image img. inflate
 * builds the tree and hands its root to bind, which finds img and returns a holder for the root
 * and the image. If the layout has no view with that id below the root, bind throws a
 * NullPointerException naming the id.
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

public final class ItemImgAccountGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView img;

    private ItemImgAccountGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img) {
        this.rootView = rootView;
        this.img = img;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImgAccountGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root element are not turned into layout
        // params until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemImgAccountGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The parent is used only to build layout params; it is attached in the step below, and
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_img_account_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImgAccountGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.img;
            // findChildViewById looks only at views below rootView, so an img id on the root
            // itself would not be found.
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout, otherwise it
            // throws ClassCastException.
            return new ItemImgAccountGuideBinding((ConstraintLayout) rootView, img);
        }
        // id can only be R.id.img here, because that is the only lookup that can fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
