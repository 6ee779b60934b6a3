/*
 * Binds the item_ledger_cover2 layout to a background view, a RoundImageView, a second plain view,
 * a title text and a selection image. inflate builds the tree from the layout and passes its root
 * to bind. bind finds bg, bgParent, bgView, ledgerTitle and selectedImg in that order, stops at
 * the first one missing and throws a NullPointerException naming it. When all five are found, they
 * are wrapped with the root in one binding. Its fields and lookup order match the
 * item_ledger_cover binding; only the layout it inflates is different.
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
import com.raldador.ttjz.widget.RoundImageView;

public final class ItemLedgerCover2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bg;
    /**
     * bgParent must be a RoundImageView in this layout; a view of another class with this id would
     * fail the cast in bind.
     */
    @NonNull
    public final RoundImageView bgParent;
    @NonNull
    public final View bgView;
    @NonNull
    public final TextView ledgerTitle;
    @NonNull
    public final ImageView selectedImg;

    private ItemLedgerCover2Binding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                    @NonNull RoundImageView bgParent, @NonNull View bgView,
                                    @NonNull TextView ledgerTitle, @NonNull ImageView selectedImg) {
        this.rootView = rootView;
        this.bg = bg;
        this.bgParent = bgParent;
        this.bgView = bgView;
        this.ledgerTitle = ledgerTitle;
        this.selectedImg = selectedImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLedgerCover2Binding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its layout_ attributes at this
        // point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLedgerCover2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent is passed only for layout params; attaching is done below, and attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ledger_cover2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLedgerCover2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups run in the order of the fields; if bg is missing, none of the other four ids
            // is checked.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bgParent;
            // findChildViewById assigns the result to RoundImageView through a generic cast, so a
            // wrong view class here throws ClassCastException instead of returning null.
            RoundImageView bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.ledgerTitle;
            TextView ledgerTitle = ViewBindings.findChildViewById(rootView, id);
            if (ledgerTitle == null) {
                break missingId;
            }

            id = R.id.selectedImg;
            ImageView selectedImg = ViewBindings.findChildViewById(rootView, id);
            if (selectedImg == null) {
                break missingId;
            }

            // This is reached only after all five lookups succeed; the root element must be a
            // ConstraintLayout for this cast.
            return new ItemLedgerCover2Binding((ConstraintLayout) rootView, bg, bgParent, bgView, ledgerTitle,
                    selectedImg);
        }
        // For example, if bg and bgParent are found but bgView is not, id is R.id.bgView here and
        // the message names package:id/bgView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
