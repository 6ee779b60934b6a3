/*
 * Binds the item_ledger_cover_dialog layout to six child views: a background view, a
 * RoundImageView, a second plain view, two texts and a selection image. inflate builds the tree
 * from the layout and passes its root to bind. bind looks up bg, bgParent, bgView, icon_public,
 * ledgerTitle and selectedImg in that order. When every lookup succeeds, it returns a binding that
 * holds all six views with the root. Otherwise it throws a NullPointerException naming the first
 * id that was not found. Unlike the other ledger cover bindings, this one also holds the
 * iconPublic text.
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

public final class ItemLedgerCoverDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bg;
    @NonNull
    public final RoundImageView bgParent;
    @NonNull
    public final View bgView;
    /**
     * iconPublic is filled from the id icon_public; only the field name is written in camelCase.
     */
    @NonNull
    public final TextView iconPublic;
    @NonNull
    public final TextView ledgerTitle;
    @NonNull
    public final ImageView selectedImg;

    /**
     * The parameters follow the lookup order in bind, and each one is stored unchanged.
     */
    private ItemLedgerCoverDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
                                         @NonNull RoundImageView bgParent, @NonNull View bgView,
                                         @NonNull TextView iconPublic, @NonNull TextView ledgerTitle,
                                         @NonNull ImageView selectedImg) {
        this.rootView = rootView;
        this.bg = bg;
        this.bgParent = bgParent;
        this.bgView = bgView;
        this.iconPublic = iconPublic;
        this.ledgerTitle = ledgerTitle;
        this.selectedImg = selectedImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLedgerCoverDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from its layout_ attributes yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLedgerCoverDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The parent only supplies layout params here; addView below runs only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ledger_cover_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLedgerCoverDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups stop at the first null, so only one missing id is reported even when several
            // are absent.
            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bgParent;
            RoundImageView bgParent = ViewBindings.findChildViewById(rootView, id);
            if (bgParent == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            // A missing view here is reported as package:id/icon_public, the XML id, not as
            // iconPublic.
            id = R.id.icon_public;
            TextView iconPublic = ViewBindings.findChildViewById(rootView, id);
            if (iconPublic == null) {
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

            // This is reached only after all six lookups succeed; the cast requires the layout's
            // root element to be a ConstraintLayout.
            return new ItemLedgerCoverDialogBinding((ConstraintLayout) rootView, bg, bgParent, bgView,
                    iconPublic, ledgerTitle, selectedImg);
        }
        // For example, if the first four views are found but ledgerTitle is not, id holds
        // R.id.ledgerTitle here, and selectedImg is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
