/*
 * Gives typed access to the views of the receipt screen layout. It covers 36 required views: text
 * fields for amounts, times and notes, eleven numbered title labels, divider lines and background
 * views, two inner ConstraintLayouts and a RecyclerView. The inflate overloads build the tree and
 * always delegate to bind. bind looks up each view by id in one fixed sequence and, on the first
 * miss, throws with that id's resource name. Only when all are present does it call the private
 * constructor, so no public field of a returned binding is null and none can be reassigned.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityReceiptBinding implements ViewBinding {
  /**
   * The layout root cast to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final View codeView;

  @NonNull
  public final TextView expenseText;

  @NonNull
  public final TextView incomeText;

  /**
   * A ConstraintLayout nested inside the root, found by the id layout; it is distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View ledgerBg;

  @NonNull
  public final TextView ledgerName;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView orderText;

  /**
   * A nested ConstraintLayout found by the id parent. It is unrelated to the parent argument of
   * inflate, which names the container the root may be added to.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView petText;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView timeText;

  /**
   * Unlike title1 through title11, which are TextViews, title is an ImageView, so text setters are
   * not available on it.
   */
  @NonNull
  public final ImageView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title10;

  @NonNull
  public final TextView title11;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView title8;

  @NonNull
  public final TextView title9;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Takes every view positionally. Many parameters share the type TextView or View, so swapping
   * two arguments compiles but wires the wrong view to a field; the call in bind must keep this
   * exact order.
   */
  private ActivityReceiptBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
          @NonNull ImageView closeImg, @NonNull View codeView, @NonNull TextView expenseText,
          @NonNull TextView incomeText, @NonNull ConstraintLayout layout, @NonNull View ledgerBg,
          @NonNull TextView ledgerName, @NonNull View line1, @NonNull View line2,
          @NonNull View line3, @NonNull TextView orderText, @NonNull ConstraintLayout parent,
          @NonNull TextView petText, @NonNull RecyclerView recycler, @NonNull TextView remarkText,
          @NonNull TextView shareText, @NonNull TextView sizeText, @NonNull TextView subTitle,
          @NonNull TextView timeText, @NonNull ImageView title, @NonNull TextView title1,
          @NonNull TextView title10, @NonNull TextView title11, @NonNull TextView title2,
          @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
          @NonNull TextView title6, @NonNull TextView title7, @NonNull TextView title8,
          @NonNull TextView title9, @NonNull TextView totalText, @NonNull View view1,
          @NonNull View view2, @NonNull View view3) {
    // Each assignment copies the reference bind found, so every field points into the tree under
    // rootView.
    this.rootView = rootView;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.codeView = codeView;
    this.expenseText = expenseText;
    this.incomeText = incomeText;
    this.layout = layout;
    this.ledgerBg = ledgerBg;
    this.ledgerName = ledgerName;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.orderText = orderText;
    this.parent = parent;
    this.petText = petText;
    this.recycler = recycler;
    this.remarkText = remarkText;
    this.shareText = shareText;
    this.sizeText = sizeText;
    this.subTitle = subTitle;
    this.timeText = timeText;
    this.title = title;
    this.title1 = title1;
    this.title10 = title10;
    this.title11 = title11;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.title9 = title9;
    this.totalText = totalText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and no attaching, leaving the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, but the parent still gives root its layout params; addView
    // below attaches only when attachToParent is true. With attachToParent true and parent null,
    // that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When the labelled block is left early, it still holds the id
    // that failed, which the code after the block reports.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // Lookups run in a fixed order that the exception depends on: only the first missing view is
      // reported, even when others are missing too.
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.codeView;
      View codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.expenseText;
      TextView expenseText = ViewBindings.findChildViewById(rootView, id);
      if (expenseText == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ledgerBg;
      View ledgerBg = ViewBindings.findChildViewById(rootView, id);
      if (ledgerBg == null) {
        break missingId;
      }

      id = R.id.ledgerName;
      TextView ledgerName = ViewBindings.findChildViewById(rootView, id);
      if (ledgerName == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      // This local shadows nothing in scope, because bind is static and has no parameter named
      // parent. It is passed on to the constructor like any other view.
      id = R.id.parent;
      ConstraintLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      id = R.id.petText;
      TextView petText = ViewBindings.findChildViewById(rootView, id);
      if (petText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.sizeText;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // The ImageView title is checked before the numbered labels, so a missing title is reported
      // ahead of any missing title1 to title11.
      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The numbered labels are checked as title1, title10, title11, then title2 through title9.
      // If title2 and title10 are both missing, the exception names title10 because it is reached
      // first.
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title10;
      TextView title10 = ViewBindings.findChildViewById(rootView, id);
      if (title10 == null) {
        break missingId;
      }

      id = R.id.title11;
      TextView title11 = ViewBindings.findChildViewById(rootView, id);
      if (title11 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      id = R.id.title9;
      TextView title9 = ViewBindings.findChildViewById(rootView, id);
      if (title9 == null) {
        break missingId;
      }

      // After the eleven labels, totalText and the three view ids are the last checks. A layout
      // missing only view3 fails after every other lookup has already succeeded.
      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root view is not a ConstraintLayout, even if
      // all 36 children were found. The arguments follow the constructor's parameter order, which
      // matches the field order rather than the lookup order.
      return new ActivityReceiptBinding((ConstraintLayout) rootView, bgView, closeImg, codeView,
          expenseText, incomeText, layout, ledgerBg, ledgerName, line1, line2, line3, orderText,
          parent, petText, recycler, remarkText, shareText, sizeText, subTitle, timeText, title,
          title1, title10, title11, title2, title3, title4, title5, title6, title7, title8, title9,
          totalText, view1, view2, view3);
    }
    // getResourceName maps the failing int id back to a readable name, so a missing view3 gives a
    // message ending in "id/view3". An id with no resource entry would make this call throw
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name rather than a null field,
    // so bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
