/*
 * Binds the layout_auto_limit_dialog resource, whose ConstraintLayout root holds four TextViews,
 * one ImageView and three plain Views. inflate builds the layout and hands its root to bind. bind
 * resolves each of the eight child ids in field order, and the first id that resolves to nothing
 * stops the lookup and is reported in a NullPointerException. The binding is built only when all
 * eight are found, so every public field is non-null for the binding's whole life.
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

public final class LayoutAutoLimitDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView content2;

    @NonNull
    public final TextView sureText;

    @NonNull
    public final ImageView topImg2;

    @NonNull
    public final View view;

    @NonNull
    public final View view1;

    @NonNull
    public final View view2;

    private LayoutAutoLimitDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cancelText, @NonNull TextView content, @NonNull TextView content2,
            @NonNull TextView sureText, @NonNull ImageView topImg2, @NonNull View view,
            @NonNull View view1, @NonNull View view2) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.content = content;
        this.content2 = content2;
        this.sureText = sureText;
        this.topImg2 = topImg2;
        this.view = view;
        this.view1 = view1;
        this.view2 = view2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAutoLimitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoLimitDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so parent only shapes layout parameters.
        // The explicit addView attaches only on request, and a true attachToParent with a null
        // parent fails at that call.
        View root = inflater.inflate(R.layout.layout_auto_limit_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAutoLimitDialogBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is the single exit for failures. Any break skips the constructor and
        // falls to the error path with id still holding the id being looked up; for example, a
        // missing view1 leaves id equal to R.id.view1.
        missingId: {
            id = R.id.cancelText;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.content2;
            TextView content2 = ViewBindings.findChildViewById(rootView, id);
            if (content2 == null) {
                break missingId;
            }

            id = R.id.sureText;
            TextView sureText = ViewBindings.findChildViewById(rootView, id);
            if (sureText == null) {
                break missingId;
            }

            id = R.id.topImg2;
            ImageView topImg2 = ViewBindings.findChildViewById(rootView, id);
            if (topImg2 == null) {
                break missingId;
            }

            // view, view1 and view2 are typed as plain View, so a widget of any class with these
            // ids satisfies the lookup. For these three, only their presence is checked.
            id = R.id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            id = R.id.view1;
            View view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed; otherwise bind ends
            // with ClassCastException after all eight ids have been found.
            return new LayoutAutoLimitDialogBinding((ConstraintLayout) rootView, cancelText,
                    content, content2, sureText, topImg2, view, view1, view2);
        }
        // getResourceName converts the failing int id into its package:type/name string, which is
        // appended to the fixed message prefix to build the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
