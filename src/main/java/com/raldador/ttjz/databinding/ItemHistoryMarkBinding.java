/*
 * Binds the item_history_mark layout to typed fields. The inflate methods build the view tree from
 * the layout and pass its root to bind. bind finds the deleteRemark image and the markText text,
 * then wraps them with the root in one holder whose fields are final. Callers reach these views
 * through the public fields and reach the whole tree through getRoot. If the tree lacks either id,
 * bind throws a NullPointerException and no binding is returned.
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

public final class ItemHistoryMarkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView deleteRemark;
    @NonNull
    public final TextView markText;

    private ItemHistoryMarkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView deleteRemark,
                                   @NonNull TextView markText) {
        this.rootView = rootView;
        this.deleteRemark = deleteRemark;
        this.markText = markText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a container, so the layout_
        // attributes on its root element are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHistoryMarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the root take layout params
        // from that parent, and adding it is left to the step below; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_history_mark, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHistoryMarkBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.deleteRemark;
            // findChildViewById searches the views below rootView, not rootView itself.
            ImageView deleteRemark = ViewBindings.findChildViewById(rootView, id);
            if (deleteRemark == null) {
                break missingId;
            }

            id = R.id.markText;
            TextView markText = ViewBindings.findChildViewById(rootView, id);
            if (markText == null) {
                break missingId;
            }

            // This is reached only when both lookups succeed; the cast requires the layout's root
            // element to be a ConstraintLayout.
            return new ItemHistoryMarkBinding((ConstraintLayout) rootView, deleteRemark, markText);
        }
        // Here id still holds the first id that was not found, so if deleteRemark exists but
        // markText does not, the message names R.id.markText in package:id/markText form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
