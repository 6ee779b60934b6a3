/*
 * Holds typed references to the views of R.layout.activity_transfer_detail that the screen reads
 * or writes, so callers use fields instead of repeating id lookups. Both inflate overloads build
 * the view tree from that layout and pass its root to bind. bind looks up each required child by
 * id in a fixed order and wraps the layout_title subtree in a LayoutTitleGreenBinding. It calls
 * the private constructor only when all twenty-five lookups return a view. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing id, so every view field of an
 * instance is non-null.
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

public final class ActivityTransferDetailBinding implements ViewBinding {
    public final TextView amountText;
    public final View bgParent;
    public final View bgParent1;
    public final View bgParent2;
    public final View bgView;
    public final ImageView categoryImg;
    public final TextView categoryText;
    public final TextView commissionAmount;
    public final TextView deleteText;
    public final TextView editText;
    public final TextView firstAssetsName;
    /**
     * This is the nested binding for the included title bar, not a raw view. Its views are reached
     * through it, and it is built from the view found under R.id.layout_title.
     */
    public final LayoutTitleGreenBinding layoutTitle;
    public final View line;
    public final View line1;
    public final View line2;
    public final View line3;
    public final View line4;
    public final View line5;
    public final View noteBg;
    public final ConstraintLayout noteLayout;
    public final View noteTop;
    public final TextView remarkText;
    public final TextView remarkTitle;
    /**
     * This is the view passed to bind, cast to ConstraintLayout. It is returned by getRoot and is
     * never looked up by id itself.
     */
    private final ConstraintLayout rootView;
    public final TextView secondAssetsName;
    public final TextView timeText;

    /**
     * The constructor is private, so instances come only from bind, after every lookup has
     * succeeded. It stores its arguments without checking them.
     */
    private ActivityTransferDetailBinding(ConstraintLayout rootView, TextView amountText, View bgParent, View bgParent1, View bgParent2, View bgView, ImageView categoryImg, TextView categoryText, TextView commissionAmount, TextView deleteText, TextView editText, TextView firstAssetsName, LayoutTitleGreenBinding layoutTitle, View line, View line1, View line2, View line3, View line4, View line5, View noteBg, ConstraintLayout noteLayout, View noteTop, TextView remarkText, TextView remarkTitle, TextView secondAssetsName, TextView timeText) {
        this.rootView = rootView;
        this.amountText = amountText;
        this.bgParent = bgParent;
        this.bgParent1 = bgParent1;
        this.bgParent2 = bgParent2;
        this.bgView = bgView;
        this.categoryImg = categoryImg;
        this.categoryText = categoryText;
        this.commissionAmount = commissionAmount;
        this.deleteText = deleteText;
        this.editText = editText;
        this.firstAssetsName = firstAssetsName;
        this.layoutTitle = layoutTitle;
        this.line = line;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.noteBg = noteBg;
        this.noteLayout = noteLayout;
        this.noteTop = noteTop;
        this.remarkText = remarkText;
        this.remarkTitle = remarkTitle;
        this.secondAssetsName = secondAssetsName;
        this.timeText = timeText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not
     * attached; the caller has to attach it, for example through getRoot.
     */
    public static ActivityTransferDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout params, and the
     * root is added by hand when attachToParent is true. In that case parent must be non-null or
     * addView throws. The add happens before bind, so a missing-view exception still leaves the
     * root attached to parent.
     */
    public static ActivityTransferDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_transfer_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches the root's descendants. Each
     * found view is cast to its field type, so a view of another class under the same id throws
     * ClassCastException rather than the NullPointerException below. The final cast also requires
     * rootView itself to be a ConstraintLayout.
     */
    public static ActivityTransferDetailBinding bind(View rootView) {
        View bgParent;
        View bgParent1;
        View bgParent2;
        View bgView;
        View line1View;
        // i starts at the first id and is reassigned before every later lookup, including inside
        // the combined condition below. At the throw it therefore holds the id whose lookup
        // returned null.
        int i = R.id.amountText;
        TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.amountText);
        // The && chain stops at the first null and leaves i on that id. For example, if bgParent1
        // is absent, bgParent2 and bgView are never looked up, and i stays R.id.bgParent1. The
        // locals are declared above because they are assigned inside the condition and then used
        // in the body.
        if (amountText != null && (bgParent = ViewBindings.findChildViewById(rootView, (i = R.id.bgParent))) != null && (bgParent1 = ViewBindings.findChildViewById(rootView, (i = R.id.bgParent1))) != null && (bgParent2 = ViewBindings.findChildViewById(rootView, (i = R.id.bgParent2))) != null && (bgView = ViewBindings.findChildViewById(rootView, (i = R.id.bgView))) != null) {
            i = R.id.categoryImg;
            ImageView categoryImg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.categoryImg);
            if (categoryImg != null) {
                i = R.id.categoryText;
                TextView categoryText = (TextView) ViewBindings.findChildViewById(rootView, R.id.categoryText);
                if (categoryText != null) {
                    i = R.id.commissionAmount;
                    TextView commissionAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.commissionAmount);
                    if (commissionAmount != null) {
                        i = R.id.deleteText;
                        TextView deleteText = (TextView) ViewBindings.findChildViewById(rootView, R.id.deleteText);
                        if (deleteText != null) {
                            i = R.id.editText;
                            TextView editText = (TextView) ViewBindings.findChildViewById(rootView, R.id.editText);
                            if (editText != null) {
                                i = R.id.firstAssetsName;
                                TextView firstAssetsName = (TextView) ViewBindings.findChildViewById(rootView, R.id.firstAssetsName);
                                if (firstAssetsName != null) {
                                    i = R.id.layout_title;
                                    // The layout_title view is fetched as a plain View and handed
                                    // to LayoutTitleGreenBinding.bind. That nested work runs
                                    // before the line lookups below, even if one of them later
                                    // fails.
                                    View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
                                    if (layoutTitle != null) {
                                        LayoutTitleGreenBinding bind = LayoutTitleGreenBinding.bind(layoutTitle);
                                        i = R.id.line;
                                        View line = ViewBindings.findChildViewById(rootView, R.id.line);
                                        // line1View is assigned inside the condition and then
                                        // copied into line1; both refer to the same view.
                                        if (line != null && (line1View = ViewBindings.findChildViewById(rootView, (i = R.id.line1))) != null) {
                                            View line1 = line1View;
                                            i = R.id.line2;
                                            View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
                                            if (line2 != null) {
                                                i = R.id.line3;
                                                View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
                                                if (line3 != null) {
                                                    i = R.id.line4;
                                                    View line4 = ViewBindings.findChildViewById(rootView, R.id.line4);
                                                    if (line4 != null) {
                                                        i = R.id.line5;
                                                        View line5 = ViewBindings.findChildViewById(rootView, R.id.line5);
                                                        if (line5 != null) {
                                                            i = R.id.noteBg;
                                                            View noteBg = ViewBindings.findChildViewById(rootView, R.id.noteBg);
                                                            if (noteBg != null) {
                                                                i = R.id.noteLayout;
                                                                // noteLayout is cast to ConstraintLayout, unlike the
                                                                // plain View fields, so the view with that id in the
                                                                // layout must be a ConstraintLayout or the cast
                                                                // throws.
                                                                ConstraintLayout noteLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.noteLayout);
                                                                if (noteLayout != null) {
                                                                    i = R.id.noteTop;
                                                                    View noteTop = ViewBindings.findChildViewById(rootView, R.id.noteTop);
                                                                    if (noteTop != null) {
                                                                        i = R.id.remarkText;
                                                                        TextView remarkText = (TextView) ViewBindings.findChildViewById(rootView, R.id.remarkText);
                                                                        if (remarkText != null) {
                                                                            i = R.id.remarkTitle;
                                                                            TextView remarkTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.remarkTitle);
                                                                            if (remarkTitle != null) {
                                                                                i = R.id.secondAssetsName;
                                                                                TextView secondAssetsName = (TextView) ViewBindings.findChildViewById(rootView, R.id.secondAssetsName);
                                                                                if (secondAssetsName != null) {
                                                                                    i = R.id.timeText;
                                                                                    TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.timeText);
                                                                                    if (timeText != null) {
                                                                                        // Reached only when every lookup returned a view.
                                                                                        // The argument order must match the constructor's
                                                                                        // parameter order, with the nested title binding
                                                                                        // passed where the layout_title view would otherwise
                                                                                        // sit.
                                                                                        return new ActivityTransferDetailBinding((ConstraintLayout) rootView, amountText, bgParent, bgParent1, bgParent2, bgView, categoryImg, categoryText, commissionAmount, deleteText, editText, firstAssetsName, bind, line, line1, line2, line3, line4, line5, noteBg, noteLayout, noteTop, remarkText, remarkTitle, secondAssetsName, timeText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. getResourceName gives the full
        // form, for example "com.raldador.ttjz:id/timeText".
        String missingId = rootView.getResources().getResourceName(i);
        // The message is the fixed prefix plus the resource name. If categoryImg is the first
        // absent view, the message ends in com.raldador.ttjz:id/categoryImg, even if later views
        // such as line3 are also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
