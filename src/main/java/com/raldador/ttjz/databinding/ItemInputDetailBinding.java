/*
 * Binds the item_input_detail layout to ten typed child views: text fields, images, a Barrier, a
 * plain background view and a RoundImageView. inflate builds the tree and hands its root to bind.
 * bind looks up each id in a fixed order and stops at the first one that is missing. When every
 * lookup succeeds, it passes the root and all ten views to the constructor, so a binding either
 * holds every view or is never created.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class ItemInputDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView accountText;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final View bgParent;
    @NonNull
    public final ImageView cameraImg;
    @NonNull
    public final ImageView categoryImg;
    @NonNull
    public final TextView categoryText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final RoundImageView headImg;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final ImageView selectImg;

    /**
     * The parameters come in the same order as the lookups in bind, and each one is stored
     * unchanged in its field.
     */
    private ItemInputDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountText,
                                   @NonNull Barrier barrier, @NonNull View bgParent, @NonNull ImageView cameraImg,
                                   @NonNull ImageView categoryImg, @NonNull TextView categoryText,
                                   @NonNull TextView countText, @NonNull RoundImageView headImg,
                                   @NonNull TextView remarkText, @NonNull ImageView selectImg) {
        this.rootView = rootView;
        this.accountText = accountText;
        this.barrier = barrier;
        this.bgParent = bgParent;
        this.cameraImg = cameraImg;
        this.categoryImg = categoryImg;
        this.categoryText = categoryText;
        this.countText = countText;
        this.headImg = headImg;
        this.remarkText = remarkText;
        this.selectImg = selectImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root element's layout_ attributes give no layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false keeps the parent's layout params but defers adding, so
        // attachToParent decides alone whether addView runs; when it is true, the parent must be
        // non-null.
        View root = inflater.inflate(R.layout.item_input_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // The lookups run in the order of the fields, and only the first missing id is
            // reported: if both cameraImg and selectImg are absent, the message names cameraImg.
            id = R.id.accountText;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bgParent;
            View bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.cameraImg;
            ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
            if (cameraImg == null) {
                break missingId;
            }

            id = R.id.categoryImg;
            ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
            if (categoryImg == null) {
                break missingId;
            }

            id = R.id.categoryText;
            TextView categoryText = ViewBindings.findChildViewById(rootView, id);
            if (categoryText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.head_img;
            // This id is head_img, so a missing view is reported as package:id/head_img, the XML
            // name, not headImg.
            RoundImageView headImg = ViewBindings.findChildViewById(rootView, id);
            if (headImg == null) {
                break missingId;
            }

            id = R.id.remarkText;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.selectImg;
            ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
            if (selectImg == null) {
                break missingId;
            }

            // This is reached only after all ten lookups succeed; the cast requires the layout's
            // root element to be a ConstraintLayout.
            return new ItemInputDetailBinding((ConstraintLayout) rootView, accountText, barrier, bgParent,
                    cameraImg, categoryImg, categoryText, countText, headImg, remarkText, selectImg);
        }
        // id holds the id of the lookup that broke out of the block, and getResourceName turns it
        // into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
