/*
 * Binds the views of the item_receipt_box layout to typed fields, so callers reach each child
 * without their own lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated root to bind. Both paths end in bind, which looks up the
 * twenty-nine child ids in a fixed order and is the only caller of the private constructor. A
 * binding therefore exists only when every required child was found and the root is a
 * ConstraintLayout; otherwise bind throws before any object is built.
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

public final class ItemReceiptBoxBinding implements ViewBinding {
  /**
   * Handed out only through getRoot. Its type is fixed by the cast in bind, so a layout whose top
   * view is not a ConstraintLayout cannot produce a binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the child that bind found under the matching R.id. The fields
   * are final and set once in the constructor, so a newly inflated tree needs a new binding.
   */
  @NonNull
  public final TextView billNum;

  @NonNull
  public final TextView categoryName;

  /**
   * codeView and the three line views are typed as plain View, so only View methods are available
   * on them without a cast.
   */
  @NonNull
  public final View codeView;

  @NonNull
  public final TextView expenseText;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView orderText;

  @NonNull
  public final TextView petText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView subTitle;

  /**
   * title is an ImageView, while title2 through title11 are TextViews, and there is no title1.
   * Code that walks the title fields as a series has to handle this one separately.
   */
  @NonNull
  public final ImageView title;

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
  public final TextView totalAmount;

  @NonNull
  public final TextView totalText;

  /**
   * Only bind builds a binding. The constructor stores the arguments unchanged and checks nothing,
   * relying on bind having rejected any missing view.
   */
  private ItemReceiptBoxBinding(@NonNull ConstraintLayout rootView, @NonNull TextView billNum,
      @NonNull TextView categoryName, @NonNull View codeView, @NonNull TextView expenseText,
      @NonNull TextView incomeText, @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull TextView maxAmount, @NonNull ImageView moreImg, @NonNull TextView moreText,
      @NonNull TextView orderText, @NonNull TextView petText, @NonNull TextView remarkText,
      @NonNull TextView sizeText, @NonNull TextView subTitle, @NonNull ImageView title,
      @NonNull TextView title10, @NonNull TextView title11, @NonNull TextView title2,
      @NonNull TextView title3, @NonNull TextView title4, @NonNull TextView title5,
      @NonNull TextView title6, @NonNull TextView title7, @NonNull TextView title8,
      @NonNull TextView title9, @NonNull TextView totalAmount, @NonNull TextView totalText) {
    this.rootView = rootView;
    this.billNum = billNum;
    this.categoryName = categoryName;
    this.codeView = codeView;
    this.expenseText = expenseText;
    this.incomeText = incomeText;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.maxAmount = maxAmount;
    this.moreImg = moreImg;
    this.moreText = moreText;
    this.orderText = orderText;
    this.petText = petText;
    this.remarkText = remarkText;
    this.sizeText = sizeText;
    this.subTitle = subTitle;
    this.title = title;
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
    this.totalAmount = totalAmount;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReceiptBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout attributes into layout
    // parameters, and the root stays detached until the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReceiptBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout parameters for that
    // parent while leaving the root detached. Attachment happens in the next step instead.
    View root = inflater.inflate(R.layout.item_receipt_box, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReceiptBoxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every failed lookup jumps to one shared error path through this labeled block. On success
    // the return inside the block runs, and the code after it is not reached.
    missingId: {
      // Each step sets id before its lookup, so that on a break id names exactly the view that
      // failed. Example: if billNum and categoryName are found but codeView is not, id is left at
      // R.id.codeView and the later twenty-six lookups never run.
      id = R.id.billNum;
      TextView billNum = ViewBindings.findChildViewById(rootView, id);
      if (billNum == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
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

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.moreImg;
      ImageView moreImg = ViewBindings.findChildViewById(rootView, id);
      if (moreImg == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.orderText;
      TextView orderText = ViewBindings.findChildViewById(rootView, id);
      if (orderText == null) {
        break missingId;
      }

      id = R.id.petText;
      TextView petText = ViewBindings.findChildViewById(rootView, id);
      if (petText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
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

      id = R.id.title;
      ImageView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      id = R.id.totalAmount;
      TextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException, not with the missing-view error.
      return new ItemReceiptBoxBinding((ConstraintLayout) rootView, billNum, categoryName, codeView,
          expenseText, incomeText, line1, line2, line3, maxAmount, moreImg, moreText, orderText,
          petText, remarkText, sizeText, subTitle, title, title10, title11, title2, title3, title4,
          title5, title6, title7, title8, title9, totalAmount, totalText);
    }
    // Turns the numeric id into its resource name, in the form package:id/entry, so the message
    // shows the id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what lets the return value and every field be marked
    // NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
