/*
 * Binds R.layout.activity_virtual_preview_bg. bind looks up bg1, bg2, bg_top, the included
 * layout_title and saveBtn in that order, keeping the id being tried in i. It wraps layout_title
 * in a LayoutTitleBinding, where the other screens shown use the green or white title bindings.
 * Only when all five lookups succeed does bind build the binding; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityVirtualPreviewBgBinding implements ViewBinding {
    public final ShapeableImageView bg1;
    public final ShapeableImageView bg2;
    public final View bgTop;
    /**
     * This is the nested binding for the included title bar, produced by LayoutTitleBinding.bind
     * from the view with id layout_title.
     */
    public final LayoutTitleBinding layoutTitle;
    public final ImageView saveBtn;
    private final ConstraintLayout rootView;

    private ActivityVirtualPreviewBgBinding(ConstraintLayout rootView, ShapeableImageView bg1, ShapeableImageView bg2, View bgTop, LayoutTitleBinding layoutTitle, ImageView saveBtn) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bgTop = bgTop;
        this.layoutTitle = layoutTitle;
        this.saveBtn = saveBtn;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityVirtualPreviewBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent only when attachToParent is true, and parent must then be
     * non-null. The add happens before bind runs.
     */
    public static ActivityVirtualPreviewBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_virtual_preview_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * bg1 and bg2 are cast to ShapeableImageView, so those ids must refer to that class or a
     * subclass. Otherwise a ClassCastException is thrown before the null check.
     */
    public static ActivityVirtualPreviewBgBinding bind(View rootView) {
        int i = R.id.bg1;
        ShapeableImageView bg1 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.bg1);
        if (bg1 != null) {
            i = R.id.bg2;
            ShapeableImageView bg2 = (ShapeableImageView) ViewBindings.findChildViewById(rootView, R.id.bg2);
            if (bg2 != null) {
                i = R.id.bg_top;
                View bgTop = ViewBindings.findChildViewById(rootView, R.id.bg_top);
                if (bgTop != null) {
                    i = R.id.layout_title;
                    View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
                    if (layoutTitle != null) {
                        LayoutTitleBinding bind = LayoutTitleBinding.bind(layoutTitle);
                        i = R.id.saveBtn;
                        ImageView saveBtn = (ImageView) ViewBindings.findChildViewById(rootView, R.id.saveBtn);
                        if (saveBtn != null) {
                            return new ActivityVirtualPreviewBgBinding((ConstraintLayout) rootView, bg1, bg2, bgTop, bind, saveBtn);
                        }
                    }
                }
            }
        }
        // If only saveBtn is missing, i was set to R.id.saveBtn just before its lookup, so the
        // message ends in com.raldador.ttjz:id/saveBtn.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
