/*
 * Binds the item_input_detail_title layout, a header row with one date text and three plain views.
 * inflate builds the tree from the layout and passes the root to bind. bind finds bgView,
 * dateText, lineView and view in that order and wraps them with the root. If any of them is
 * missing, bind throws a NullPointerException that names the first id it could not find.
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

import com.raldador.ttjz.R;

public final class ItemInputDetailTitleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bgView;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final View lineView;
    @NonNull
    public final View view;

    private ItemInputDetailTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
                                        @NonNull TextView dateText, @NonNull View lineView, @NonNull View view) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.dateText = dateText;
        this.lineView = lineView;
        this.view = view;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemInputDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes produce no layout params yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInputDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // The parent supplies layout params but is not attached here; with attachToParent true the
        // parent must be non-null so that addView can be called on it.
        View root = inflater.inflate(R.layout.item_input_detail_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInputDetailTitleBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups stop at the first null, so if bgView is missing the later three ids are not
            // checked at all.
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            // The id is literally named view, and the field keeps that name.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new ItemInputDetailTitleBinding((ConstraintLayout) rootView, bgView, dateText, lineView, view);
        }
        // For example, if only lineView is missing, id holds R.id.lineView here and the message
        // reads Missing required view with ID: followed by its package:id/lineView name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
