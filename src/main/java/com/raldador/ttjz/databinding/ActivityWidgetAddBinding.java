/*
 * Binds R.layout.activity_widget_add, which must contain ten ImageViews with ids layout1 to
 * layout10, an included layout_title and a TextView with id setText. bind looks these up one at a
 * time and wraps the title view in a LayoutTitleGreenBinding. It builds the binding only when
 * every lookup succeeds; otherwise it throws a NullPointerException naming the first missing id.
 * The lookup order puts layout10 right after layout1, matching the constructor's parameter order,
 * and that order decides which id is reported when several are absent.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityWidgetAddBinding implements ViewBinding {
    /**
     * The ten ImageView fields are declared in string order, so layout10 sits between layout1 and
     * layout2 here, in the constructor and in bind.
     */
    public final ImageView layout1;
    public final ImageView layout10;
    public final ImageView layout2;
    public final ImageView layout3;
    public final ImageView layout4;
    public final ImageView layout5;
    public final ImageView layout6;
    public final ImageView layout7;
    public final ImageView layout8;
    public final ImageView layout9;
    /**
     * This is the nested binding of the included title bar, not a raw view. The transfer-detail
     * binding uses the same LayoutTitleGreenBinding type.
     */
    public final LayoutTitleGreenBinding layoutTitle;
    private final ConstraintLayout rootView;
    public final TextView setText;

    /**
     * The constructor is private, and bind is its only caller, passing arguments in exactly this
     * order. Any reordering of the parameters must be mirrored in the call inside bind, because
     * the ten ImageView parameters share a type and a swap would still compile.
     */
    private ActivityWidgetAddBinding(ConstraintLayout rootView, ImageView layout1, ImageView layout10, ImageView layout2, ImageView layout3, ImageView layout4, ImageView layout5, ImageView layout6, ImageView layout7, ImageView layout8, ImageView layout9, LayoutTitleGreenBinding layoutTitle, TextView setText) {
        this.rootView = rootView;
        this.layout1 = layout1;
        this.layout10 = layout10;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.layout9 = layout9;
        this.layoutTitle = layoutTitle;
        this.setText = setText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityWidgetAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches. The root is added to parent only when attachToParent is true,
     * and parent must then be non-null. The add happens before bind, so a missing-view exception
     * leaves the root already attached.
     */
    public static ActivityWidgetAddBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_widget_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets i before its lookup and nests the next step inside a null check, so the first
     * null falls through to the throw with i naming that id. A view found under one of these ids
     * but of another class makes the cast throw ClassCastException before any null check.
     */
    public static ActivityWidgetAddBinding bind(View rootView) {
        int i = R.id.layout1;
        ImageView layout1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout1);
        if (layout1 != null) {
            i = R.id.layout10;
            // layout10 is checked second. If both layout2 and layout10 are missing, the error
            // names layout10, not layout2.
            ImageView layout10 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout10);
            if (layout10 != null) {
                i = R.id.layout2;
                ImageView layout2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout2);
                if (layout2 != null) {
                    i = R.id.layout3;
                    ImageView layout3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout3);
                    if (layout3 != null) {
                        i = R.id.layout4;
                        ImageView layout4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout4);
                        if (layout4 != null) {
                            i = R.id.layout5;
                            ImageView layout5 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout5);
                            if (layout5 != null) {
                                i = R.id.layout6;
                                ImageView layout6 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout6);
                                if (layout6 != null) {
                                    i = R.id.layout7;
                                    ImageView layout7 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout7);
                                    if (layout7 != null) {
                                        i = R.id.layout8;
                                        ImageView layout8 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout8);
                                        if (layout8 != null) {
                                            i = R.id.layout9;
                                            ImageView layout9 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.layout9);
                                            if (layout9 != null) {
                                                i = R.id.layout_title;
                                                View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
                                                if (layoutTitle != null) {
                                                    // The title view is handed to
                                                    // LayoutTitleGreenBinding.bind before setText is
                                                    // looked up, so that nested work happens even when
                                                    // setText then turns out to be missing.
                                                    LayoutTitleGreenBinding bind = LayoutTitleGreenBinding.bind(layoutTitle);
                                                    i = R.id.setText;
                                                    TextView setText = (TextView) ViewBindings.findChildViewById(rootView, R.id.setText);
                                                    if (setText != null) {
                                                        // Reached only when all twelve lookups are non-null.
                                                        // The root is cast to ConstraintLayout here, so the
                                                        // layout's root must be one or this line throws
                                                        // ClassCastException.
                                                        return new ActivityWidgetAddBinding((ConstraintLayout) rootView, layout1, layout10, layout2, layout3, layout4, layout5, layout6, layout7, layout8, layout9, bind, setText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the first id whose lookup returned null, for example
        // "com.raldador.ttjz:id/layout7" when only layout7 is absent.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
