/*
 * Binds the layout_auto_edit resource, a ConstraintLayout holding ten digit text views num0 to
 * num9, a ViewPager, a RecyclerView, two ConstraintLayout helpers (a Barrier and a Group), several
 * nested layouts and assorted images, texts and plain views. inflate builds the layout and passes
 * the root to bind, which resolves 47 child ids in a fixed order and builds the binding only when
 * every one is found. The first missing id ends the search with a NullPointerException naming it.
 * The root is exposed twice, through getRoot and through the public parent field, and both refer
 * to the same ConstraintLayout.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

public final class LayoutAutoEditBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView accountImg;

    @NonNull
    public final TextView addText;

    /**
     * Barrier is a ConstraintLayout helper rather than a drawn widget, yet bind still requires it
     * by id, so removing it from the layout makes bind throw.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View bgParent2;

    @NonNull
    public final View bgView;

    @NonNull
    public final ImageView changeAccountImg;

    @NonNull
    public final ImageView closeImg;

    @NonNull
    public final TextView completeText;

    @NonNull
    public final View countBgView;

    @NonNull
    public final ConstraintLayout countLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView deleteImg;

    /**
     * This field comes from the resource id dot_text, the only id here written with an underscore,
     * so its name does not match the id as it stands.
     */
    @NonNull
    public final TextView dotText;

    @NonNull
    public final ImageView expenditureImg;

    @NonNull
    public final RecyclerView historyRemarkRecyclerView;

    @NonNull
    public final View holderBg;

    @NonNull
    public final View holderView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView incomeImg;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final ConstraintLayout layout2;

    @NonNull
    public final View lineView;

    @NonNull
    public final View markBgView;

    /**
     * This field is resolved through the framework id android.R.id.message, not an app id, so the
     * layout must give this view the Android namespace id for bind to find it.
     */
    @NonNull
    public final TextView message;

    /**
     * num0 through num9 are separate fields, each with its own required id, so all ten must exist
     * in the layout. A layout with nine digits would fail at the first absent one.
     */
    @NonNull
    public final TextView num0;

    @NonNull
    public final TextView num1;

    @NonNull
    public final TextView num2;

    @NonNull
    public final TextView num3;

    @NonNull
    public final TextView num4;

    @NonNull
    public final TextView num5;

    @NonNull
    public final TextView num6;

    @NonNull
    public final TextView num7;

    @NonNull
    public final TextView num8;

    @NonNull
    public final TextView num9;

    /**
     * This field is the same object as rootView. bind casts the root instead of searching its
     * children, so this field needs no id of its own and is never null.
     */
    @NonNull
    public final ConstraintLayout parent;

    @NonNull
    public final TextView reduceText;

    @NonNull
    public final LinearLayout remarkLayout;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView symbolText;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View titleView;

    /**
     * Group is a ConstraintLayout helper found by id like the other fields. Visibility set on it
     * applies to every view it references in the layout.
     */
    @NonNull
    public final Group toastGroup;

    @NonNull
    public final ImageView todayImg;

    @NonNull
    public final TextView todayText;

    @NonNull
    public final View todayView;

    @NonNull
    public final ImageView tuantuanImg;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The constructor is private, so instances come only from bind, which has already checked each
     * argument for null. Many parameters share a type, so the compiler cannot catch a swapped
     * pair.
     */
    private LayoutAutoEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView accountImg, @NonNull TextView addText, @NonNull Barrier barrier,
            @NonNull View bgParent2, @NonNull View bgView, @NonNull ImageView changeAccountImg,
            @NonNull ImageView closeImg, @NonNull TextView completeText,
            @NonNull View countBgView, @NonNull ConstraintLayout countLayout,
            @NonNull TextView countText, @NonNull ImageView deleteImg, @NonNull TextView dotText,
            @NonNull ImageView expenditureImg,
            @NonNull RecyclerView historyRemarkRecyclerView, @NonNull View holderBg,
            @NonNull View holderView, @NonNull ImageView img, @NonNull ImageView incomeImg,
            @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout2,
            @NonNull View lineView, @NonNull View markBgView, @NonNull TextView message,
            @NonNull TextView num0, @NonNull TextView num1, @NonNull TextView num2,
            @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5,
            @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8,
            @NonNull TextView num9, @NonNull ConstraintLayout parent,
            @NonNull TextView reduceText, @NonNull LinearLayout remarkLayout,
            @NonNull TextView remarkText, @NonNull TextView symbolText, @NonNull TextView text,
            @NonNull TextView titleText, @NonNull View titleView, @NonNull Group toastGroup,
            @NonNull ImageView todayImg, @NonNull TextView todayText, @NonNull View todayView,
            @NonNull ImageView tuantuanImg, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.accountImg = accountImg;
        this.addText = addText;
        this.barrier = barrier;
        this.bgParent2 = bgParent2;
        this.bgView = bgView;
        this.changeAccountImg = changeAccountImg;
        this.closeImg = closeImg;
        this.completeText = completeText;
        this.countBgView = countBgView;
        this.countLayout = countLayout;
        this.countText = countText;
        this.deleteImg = deleteImg;
        this.dotText = dotText;
        this.expenditureImg = expenditureImg;
        this.historyRemarkRecyclerView = historyRemarkRecyclerView;
        this.holderBg = holderBg;
        this.holderView = holderView;
        this.img = img;
        this.incomeImg = incomeImg;
        this.layout = layout;
        this.layout2 = layout2;
        this.lineView = lineView;
        this.markBgView = markBgView;
        this.message = message;
        this.num0 = num0;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.num4 = num4;
        this.num5 = num5;
        this.num6 = num6;
        this.num7 = num7;
        this.num8 = num8;
        this.num9 = num9;
        this.parent = parent;
        this.reduceText = reduceText;
        this.remarkLayout = remarkLayout;
        this.remarkText = remarkText;
        this.symbolText = symbolText;
        this.text = text;
        this.titleText = titleText;
        this.titleView = titleView;
        this.toastGroup = toastGroup;
        this.todayImg = todayImg;
        this.todayText = todayText;
        this.todayView = todayView;
        this.tuantuanImg = tuantuanImg;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout_* attributes on the layout's root have nothing to resolve against
     * and are dropped by LayoutInflater; pass a parent through the other overload when those
     * values matter.
     */
    @NonNull
    public static LayoutAutoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAutoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attaching, so parent only provides layout
        // parameters. addView below does the attaching, which makes a non-null parent a
        // precondition when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_auto_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAutoEditBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single exit. Any break skips the constructor and falls to
        // the error path with id still holding the id being looked up, so the exception names
        // exactly the first view that is missing.
        missingId: {
            id = R.id.accountImg;
            ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
            if (accountImg == null) {
                break missingId;
            }

            id = R.id.addText;
            TextView addText = ViewBindings.findChildViewById(rootView, id);
            if (addText == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bgParent2;
            View bgParent2 = ViewBindings.findChildViewById(rootView, id);
            if (bgParent2 == null) {
                break missingId;
            }

            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.changeAccountImg;
            ImageView changeAccountImg = ViewBindings.findChildViewById(rootView, id);
            if (changeAccountImg == null) {
                break missingId;
            }

            id = R.id.closeImg;
            ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
            if (closeImg == null) {
                break missingId;
            }

            id = R.id.completeText;
            TextView completeText = ViewBindings.findChildViewById(rootView, id);
            if (completeText == null) {
                break missingId;
            }

            id = R.id.countBgView;
            View countBgView = ViewBindings.findChildViewById(rootView, id);
            if (countBgView == null) {
                break missingId;
            }

            id = R.id.countLayout;
            ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.deleteImg;
            ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
            if (deleteImg == null) {
                break missingId;
            }

            // The id is dot_text while the local and field are dotText. Renaming the resource
            // means changing this reference, not the field.
            id = R.id.dot_text;
            TextView dotText = ViewBindings.findChildViewById(rootView, id);
            if (dotText == null) {
                break missingId;
            }

            id = R.id.expenditureImg;
            ImageView expenditureImg = ViewBindings.findChildViewById(rootView, id);
            if (expenditureImg == null) {
                break missingId;
            }

            id = R.id.historyRemarkRecyclerView;
            // findChildViewById returns the found view as the declared type. If this id belongs to
            // a view that is not a RecyclerView, the assignment fails with ClassCastException
            // rather than returning null.
            RecyclerView historyRemarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (historyRemarkRecyclerView == null) {
                break missingId;
            }

            id = R.id.holderBg;
            View holderBg = ViewBindings.findChildViewById(rootView, id);
            if (holderBg == null) {
                break missingId;
            }

            id = R.id.holderView;
            View holderView = ViewBindings.findChildViewById(rootView, id);
            if (holderView == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.incomeImg;
            ImageView incomeImg = ViewBindings.findChildViewById(rootView, id);
            if (incomeImg == null) {
                break missingId;
            }

            id = R.id.layout;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.layout2;
            ConstraintLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.lineView;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.markBgView;
            View markBgView = ViewBindings.findChildViewById(rootView, id);
            if (markBgView == null) {
                break missingId;
            }

            // This id is the framework's android.R.id.message rather than one from the app's R
            // class. An app-defined id named message would not satisfy this lookup.
            id = android.R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.num0;
            TextView num0 = ViewBindings.findChildViewById(rootView, id);
            if (num0 == null) {
                break missingId;
            }

            id = R.id.num1;
            TextView num1 = ViewBindings.findChildViewById(rootView, id);
            if (num1 == null) {
                break missingId;
            }

            id = R.id.num2;
            TextView num2 = ViewBindings.findChildViewById(rootView, id);
            if (num2 == null) {
                break missingId;
            }

            id = R.id.num3;
            TextView num3 = ViewBindings.findChildViewById(rootView, id);
            if (num3 == null) {
                break missingId;
            }

            id = R.id.num4;
            TextView num4 = ViewBindings.findChildViewById(rootView, id);
            if (num4 == null) {
                break missingId;
            }

            id = R.id.num5;
            TextView num5 = ViewBindings.findChildViewById(rootView, id);
            if (num5 == null) {
                break missingId;
            }

            id = R.id.num6;
            TextView num6 = ViewBindings.findChildViewById(rootView, id);
            if (num6 == null) {
                break missingId;
            }

            id = R.id.num7;
            TextView num7 = ViewBindings.findChildViewById(rootView, id);
            if (num7 == null) {
                break missingId;
            }

            id = R.id.num8;
            TextView num8 = ViewBindings.findChildViewById(rootView, id);
            if (num8 == null) {
                break missingId;
            }

            id = R.id.num9;
            TextView num9 = ViewBindings.findChildViewById(rootView, id);
            if (num9 == null) {
                break missingId;
            }

            // parent gets no lookup: the root is cast directly. The cast sits before the
            // reduceText check, so a root that is not a ConstraintLayout fails here with
            // ClassCastException even if later ids are also missing.
            ConstraintLayout parent = (ConstraintLayout) rootView;

            id = R.id.reduceText;
            TextView reduceText = ViewBindings.findChildViewById(rootView, id);
            if (reduceText == null) {
                break missingId;
            }

            id = R.id.remarkLayout;
            LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarkLayout == null) {
                break missingId;
            }

            id = R.id.remarkText;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.symbolText;
            TextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleView;
            View titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The Group helper is found by id like any child view, so a layout that drops the
            // group fails bind just as a missing widget would.
            id = R.id.toastGroup;
            Group toastGroup = ViewBindings.findChildViewById(rootView, id);
            if (toastGroup == null) {
                break missingId;
            }

            id = R.id.todayImg;
            ImageView todayImg = ViewBindings.findChildViewById(rootView, id);
            if (todayImg == null) {
                break missingId;
            }

            id = R.id.todayText;
            TextView todayText = ViewBindings.findChildViewById(rootView, id);
            if (todayText == null) {
                break missingId;
            }

            id = R.id.todayView;
            View todayView = ViewBindings.findChildViewById(rootView, id);
            if (todayView == null) {
                break missingId;
            }

            id = R.id.tuantuanImg;
            ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
            if (tuantuanImg == null) {
                break missingId;
            }

            // viewPager is the last lookup. Reaching the constructor call below means all 47 ids
            // resolved to non-null views.
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order exactly. Neighbours such as
            // the TextViews num0 to num9 share a type, so a swap would still compile but bind the
            // wrong views to the fields.
            return new LayoutAutoEditBinding((ConstraintLayout) rootView, accountImg, addText,
                    barrier, bgParent2, bgView, changeAccountImg, closeImg, completeText,
                    countBgView, countLayout, countText, deleteImg, dotText, expenditureImg,
                    historyRemarkRecyclerView, holderBg, holderView, img, incomeImg, layout,
                    layout2, lineView, markBgView, message, num0, num1, num2, num3, num4, num5,
                    num6, num7, num8, num9, parent, reduceText, remarkLayout, remarkText, symbolText,
                    text, titleText, titleView, toastGroup, todayImg, todayText, todayView,
                    tuantuanImg, viewPager);
        }
        // Only the first unresolved id is reported. If several views are absent, each fix may
        // expose the next one in lookup order on the following run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
