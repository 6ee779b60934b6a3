/*
 * Holds typed references to the views of the activity_bill_detail layout: text fields, images, a
 * list, a scroll container, divider and background views, and an included title bar. Both inflate
 * overloads end in bind, which looks up each required child by id in a fixed order. bind hands the
 * results to the private constructor only when every lookup succeeds. The first id that does not
 * resolve ends bind with a NullPointerException carrying that id's resource name, so a returned
 * binding never holds a null field. The title bar view is turned into a nested binding partway
 * through the sequence, before the divider lines and the later views are checked.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

/**
 * Instances exist only through bind. Each field is final and refers to a view inside the tree
 * under rootView.
 */
public final class ActivityBillDetailBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final Barrier barrier;

  /**
   * Declared only as View. Any view class carrying this id satisfies bind, and callers need a cast
   * to use subclass methods.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final View bgParent1;

  @NonNull
  public final View bgParent2;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView editText;

  @NonNull
  public final NestedScrollView layout;

  /**
   * A nested binding rather than a view. bind builds it from the view found under
   * R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final View noteBg;

  @NonNull
  public final ConstraintLayout noteLayout;

  @NonNull
  public final View noteTop;

  @NonNull
  public final RoundImageView oneImg;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final RoundImageView twoImg1;

  @NonNull
  public final RoundImageView twoImg2;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final View view;

  /**
   * The parameter order must match the argument order in bind's return. Many parameters share the
   * types View or TextView, so swapping two of them still compiles but wires fields to the wrong
   * views.
   */
  private ActivityBillDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull TextView amountText,
      @NonNull TextView assetText, @NonNull Barrier barrier, @NonNull View bgParent,
      @NonNull View bgParent1, @NonNull View bgParent2, @NonNull View bgView,
      @NonNull ImageView categoryImg, @NonNull TextView categoryText,
      @NonNull TextView deleteText, @NonNull TextView editText, @NonNull NestedScrollView layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View noteBg, @NonNull ConstraintLayout noteLayout, @NonNull View noteTop,
      @NonNull RoundImageView oneImg, @NonNull RecyclerView recycler,
      @NonNull TextView remarkText, @NonNull TextView remarkTitle, @NonNull TextView timeText,
      @NonNull RoundImageView twoImg1, @NonNull RoundImageView twoImg2,
      @NonNull TextView typeText, @NonNull View view) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.amountText = amountText;
    this.assetText = assetText;
    this.barrier = barrier;
    this.bgParent = bgParent;
    this.bgParent1 = bgParent1;
    this.bgParent2 = bgParent2;
    this.bgView = bgView;
    this.categoryImg = categoryImg;
    this.categoryText = categoryText;
    this.deleteText = deleteText;
    this.editText = editText;
    this.layout = layout;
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
    this.oneImg = oneImg;
    this.recycler = recycler;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.timeText = timeText;
    this.twoImg1 = twoImg1;
    this.twoImg2 = twoImg2;
    this.typeText = typeText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent. The returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the value it returns is the layout's own root,
    // which bind requires. When attachToParent is true the root is added to parent explicitly
    // afterwards.
    View root = inflater.inflate(R.layout.activity_bill_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup sets id and breaks to the throw after this block. Leaving the block any
    // other way means reaching the return, so id is definitely assigned when the exception message
    // is built.
    missingId: {
      // The lookup returns a generic type. Assigning it to TextView checks the type at this line,
      // so a view of another class under this id throws ClassCastException here rather than
      // producing a null.
      TextView accountNameText = ViewBindings.findChildViewById(rootView, R.id.accountNameText);
      if (accountNameText == null) {
        id = R.id.accountNameText;
        break missingId;
      }

      TextView amountText = ViewBindings.findChildViewById(rootView, R.id.amountText);
      if (amountText == null) {
        id = R.id.amountText;
        break missingId;
      }

      TextView assetText = ViewBindings.findChildViewById(rootView, R.id.assetText);
      if (assetText == null) {
        id = R.id.assetText;
        break missingId;
      }

      Barrier barrier = ViewBindings.findChildViewById(rootView, R.id.barrier);
      if (barrier == null) {
        id = R.id.barrier;
        break missingId;
      }

      // No type check applies here, because the result is only stored as View.
      View bgParent = ViewBindings.findChildViewById(rootView, R.id.bgParent);
      if (bgParent == null) {
        id = R.id.bgParent;
        break missingId;
      }

      View bgParent1 = ViewBindings.findChildViewById(rootView, R.id.bgParent1);
      if (bgParent1 == null) {
        id = R.id.bgParent1;
        break missingId;
      }

      View bgParent2 = ViewBindings.findChildViewById(rootView, R.id.bgParent2);
      if (bgParent2 == null) {
        id = R.id.bgParent2;
        break missingId;
      }

      View bgView = ViewBindings.findChildViewById(rootView, R.id.bgView);
      if (bgView == null) {
        id = R.id.bgView;
        break missingId;
      }

      ImageView categoryImg = ViewBindings.findChildViewById(rootView, R.id.categoryImg);
      if (categoryImg == null) {
        id = R.id.categoryImg;
        break missingId;
      }

      TextView categoryText = ViewBindings.findChildViewById(rootView, R.id.categoryText);
      if (categoryText == null) {
        id = R.id.categoryText;
        break missingId;
      }

      TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.deleteText);
      if (deleteText == null) {
        id = R.id.deleteText;
        break missingId;
      }

      TextView editText = ViewBindings.findChildViewById(rootView, R.id.editText);
      if (editText == null) {
        id = R.id.editText;
        break missingId;
      }

      NestedScrollView layout = ViewBindings.findChildViewById(rootView, R.id.layout);
      if (layout == null) {
        id = R.id.layout;
        break missingId;
      }

      // Resolving the include's view comes first. Its nested binding is built right after, so any
      // exception from LayoutTitleGreenBinding.bind surfaces before line through view are looked
      // up.
      View layoutTitle = ViewBindings.findChildViewById(rootView, R.id.layout_title);
      if (layoutTitle == null) {
        id = R.id.layout_title;
        break missingId;
      }
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      // The six divider views line through line5 are checked in numeric order. If line2 and line4
      // are both missing, only line2 is reported.
      View line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        id = R.id.line;
        break missingId;
      }

      View line1 = ViewBindings.findChildViewById(rootView, R.id.line1);
      if (line1 == null) {
        id = R.id.line1;
        break missingId;
      }

      View line2 = ViewBindings.findChildViewById(rootView, R.id.line2);
      if (line2 == null) {
        id = R.id.line2;
        break missingId;
      }

      View line3 = ViewBindings.findChildViewById(rootView, R.id.line3);
      if (line3 == null) {
        id = R.id.line3;
        break missingId;
      }

      View line4 = ViewBindings.findChildViewById(rootView, R.id.line4);
      if (line4 == null) {
        id = R.id.line4;
        break missingId;
      }

      View line5 = ViewBindings.findChildViewById(rootView, R.id.line5);
      if (line5 == null) {
        id = R.id.line5;
        break missingId;
      }

      View noteBg = ViewBindings.findChildViewById(rootView, R.id.noteBg);
      if (noteBg == null) {
        id = R.id.noteBg;
        break missingId;
      }

      ConstraintLayout noteLayout = ViewBindings.findChildViewById(rootView, R.id.noteLayout);
      if (noteLayout == null) {
        id = R.id.noteLayout;
        break missingId;
      }

      View noteTop = ViewBindings.findChildViewById(rootView, R.id.noteTop);
      if (noteTop == null) {
        id = R.id.noteTop;
        break missingId;
      }

      RoundImageView oneImg = ViewBindings.findChildViewById(rootView, R.id.oneImg);
      if (oneImg == null) {
        id = R.id.oneImg;
        break missingId;
      }

      // Only its presence is checked here. Adapter and layout manager are not set by bind.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
      if (recycler == null) {
        id = R.id.recycler;
        break missingId;
      }

      TextView remarkText = ViewBindings.findChildViewById(rootView, R.id.remarkText);
      if (remarkText == null) {
        id = R.id.remarkText;
        break missingId;
      }

      TextView remarkTitle = ViewBindings.findChildViewById(rootView, R.id.remarkTitle);
      if (remarkTitle == null) {
        id = R.id.remarkTitle;
        break missingId;
      }

      TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
      if (timeText == null) {
        id = R.id.timeText;
        break missingId;
      }

      RoundImageView twoImg1 = ViewBindings.findChildViewById(rootView, R.id.twoImg1);
      if (twoImg1 == null) {
        id = R.id.twoImg1;
        break missingId;
      }

      RoundImageView twoImg2 = ViewBindings.findChildViewById(rootView, R.id.twoImg2);
      if (twoImg2 == null) {
        id = R.id.twoImg2;
        break missingId;
      }

      TextView typeText = ViewBindings.findChildViewById(rootView, R.id.typeText);
      if (typeText == null) {
        id = R.id.typeText;
        break missingId;
      }

      // Last required lookup. Passing it means every field is non-null when the constructor runs.
      View view = ViewBindings.findChildViewById(rootView, R.id.view);
      if (view == null) {
        id = R.id.view;
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a ConstraintLayout.
      // This can happen even after every child lookup succeeded.
      return new ActivityBillDetailBinding((ConstraintLayout) rootView, accountNameText, amountText,
          assetText, barrier, bgParent, bgParent1, bgParent2, bgView, categoryImg, categoryText,
          deleteText, editText, layout, binding_layoutTitle, line, line1, line2, line3, line4,
          line5, noteBg, noteLayout, noteTop, oneImg, recycler, remarkText, remarkTitle, timeText,
          twoImg1, twoImg2, typeText, view);
    }
    // Produces a name like "com.raldador.ttjz:id/twoImg2" for the message. An id unknown to these
    // resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
