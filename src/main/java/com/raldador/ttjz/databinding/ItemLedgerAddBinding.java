/*
 * Binds the item_ledger_add layout, a cell with two images, a plain background view and a text.
 * inflate builds the tree from the layout and passes its root to bind. bind finds addImg,
 * bgParent, bgView and text in that order and stores them with the root. The first id it cannot
 * find is reported in a NullPointerException, and no binding is returned.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ItemLedgerAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView addImg;
    /**
     * bgParent is a generic View here, while bgView must be an ImageView, because
     * findChildViewById casts each lookup to the type of the variable it is assigned to.
     */
    @NonNull
    public final View bgParent;
    @NonNull
    public final ImageView bgView;
    @NonNull
    public final TextView text;

    private ItemLedgerAddBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addImg,
                                 @NonNull View bgParent, @NonNull ImageView bgView, @NonNull TextView text) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.bgParent = bgParent;
        this.bgView = bgView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLedgerAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the layout_ attributes on the root element do not become layout params
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLedgerAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false so that the parent only supplies layout params; attaching happens
        // below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_ledger_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLedgerAddBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.addImg;
            ImageView addImg = ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = R.id.bgParent;
            View bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.bgView;
            // If a view with id bgView exists but is not an ImageView, the generic cast fails with
            // ClassCastException instead of the missing-view exception.
            ImageView bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // This is reached only when all four views are found; the root element must be a
            // ConstraintLayout for the cast to succeed.
            return new ItemLedgerAddBinding((ConstraintLayout) rootView, addImg, bgParent, bgView, text);
        }
        // id holds the first id that was missing, and its resource name, such as package:id/text,
        // is added to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
