/*
 * Binds the item_ledger_cover layout to a background view, a RoundImageView, a second plain view,
 * a title text and a selection image. inflate builds the tree from the layout and passes its root
 * to bind. bind finds bg, bgParent, bgView, ledgerTitle and selectedImg in that order. It throws a
 * NullPointerException that names the first missing id, or returns a binding that holds all five
 * views with the root. It has the same fields as the item_ledger_cover2 binding, so callers can
 * treat the two layouts alike only field by field, because the classes are separate.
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

public final class ItemLedgerCoverBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bg;
    /**
     * bgParent is a RoundImageView, while bg and bgView are plain Views that accept any view
     * class.
     */
    @NonNull
    public final RoundImageView bgParent;
    @NonNull
    public final View bgView;
    @NonNull
    public final TextView ledgerTitle;
    @NonNull
    public final ImageView selectedImg;

    private ItemLedgerCoverBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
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
    public static ItemLedgerCoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root element's layout_ attributes are not applied as layout params
        // yet.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLedgerCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // attachToRoot stays false so that attaching is controlled only by attachToParent below,
        // which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.item_ledger_cover, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLedgerCoverBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.bg;
            // findChildViewById searches only below rootView, so an id placed on the root element
            // itself would count as missing.
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.bgParent;
            // A view with this id that is not a RoundImageView fails the generic cast with
            // ClassCastException instead of reaching the missing-view path.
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

            // This is reached only when all five views are present; the cast requires the layout's
            // root element to be a ConstraintLayout.
            return new ItemLedgerCoverBinding((ConstraintLayout) rootView, bg, bgParent, bgView, ledgerTitle,
                    selectedImg);
        }
        // id is the first id whose lookup returned null; getResourceName gives its package:id/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
