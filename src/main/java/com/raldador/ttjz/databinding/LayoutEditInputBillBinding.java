/*
 * Binds the views of the bill-editing input layout to typed fields so callers can reach each child
 * without looking up ids themselves. Both inflate overloads build the view tree and then hand its
 * root to bind, which finds every required child by id under that root and passes them all to the
 * private constructor. If any child is missing, no binding is produced and bind throws instead, so
 * a binding instance always has every field set. The root must be a ConstraintLayout, and it
 * appears twice, as getRoot() and as the public layout field.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutEditInputBillBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; getRoot returns it, and it is the same
   * object as the layout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountNameText;

  /**
   * Editable amount field, found by id under the root like the other children; the text views
   * around it are plain TextViews.
   */
  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final View bgParent;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final ImageView editImg1;

  @NonNull
  public final ImageView editImg2;

  @NonNull
  public final ImageView editImg3;

  @NonNull
  public final ImageView editImg4;

  @NonNull
  public final ImageView editImg5;

  @NonNull
  public final ImageView editImg6;

  /**
   * Not a child lookup: bind fills this with the root itself, so layout == getRoot() always holds.
   */
  @NonNull
  public final ConstraintLayout layout;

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
  public final View line6;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  private LayoutEditInputBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountNameText, @NonNull EditText amountEdit,
      @NonNull TextView amountText, @NonNull TextView amountTitle, @NonNull TextView assetText,
      @NonNull View bgParent, @NonNull View bgView, @NonNull ImageView closeImg,
      @NonNull ImageView editImg1, @NonNull ImageView editImg2, @NonNull ImageView editImg3,
      @NonNull ImageView editImg4, @NonNull ImageView editImg5, @NonNull ImageView editImg6,
      @NonNull ConstraintLayout layout, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull EditText remarkText, @NonNull TextView remarkTitle, @NonNull TextView sureText,
      @NonNull TextView timeText, @NonNull View topView, @NonNull TextView typeText,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull View view4,
      @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.accountNameText = accountNameText;
    this.amountEdit = amountEdit;
    this.amountText = amountText;
    this.amountTitle = amountTitle;
    this.assetText = assetText;
    this.bgParent = bgParent;
    this.bgView = bgView;
    this.closeImg = closeImg;
    this.editImg1 = editImg1;
    this.editImg2 = editImg2;
    this.editImg3 = editImg3;
    this.editImg4 = editImg4;
    this.editImg5 = editImg5;
    this.editImg6 = editImg6;
    this.layout = layout;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.sureText = sureText;
    this.timeText = timeText;
    this.topView = topView;
    this.typeText = typeText;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Returns the view to hand to setContentView or to add to a container; the binding keeps no
   * other state about it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the new root gets no LayoutParams
   * from a container until the caller adds it somewhere.
   */
  @NonNull
  public static LayoutEditInputBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws.
   */
  @NonNull
  public static LayoutEditInputBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching; parent is still passed so the root's layout
    // attributes are turned into LayoutParams for that parent type, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_edit_input_bill, parent, false);
    if (attachToParent) {
      // Attaching before bind means a missing child throws only after the root is already in
      // parent, and the root stays there.
      parent.addView(root);
    }
    // Any view tree from this layout can be bound here, whether inflated by this method or
    // obtained some other way.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; bind throws
   * NullPointerException naming the first absent child, or ClassCastException if the root or a
   * child has an unexpected type.
   */
  @NonNull
  public static LayoutEditInputBillBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // of the block and its id is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names, so with several children missing the
      // earliest name is reported; for example, if amountEdit and view6 are both absent, the
      // message names amountEdit.
      id = R.id.accountNameText;
      // The lookup returns whatever type the assignment expects; a view with this id of a class
      // other than TextView fails with ClassCastException here rather than reaching the missing-id
      // message.
      TextView accountNameText = ViewBindings.findChildViewById(rootView, id);
      if (accountNameText == null) {
        break missingId;
      }

      id = R.id.amountEdit;
      EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.assetText;
      TextView assetText = ViewBindings.findChildViewById(rootView, id);
      if (assetText == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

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

      id = R.id.editImg1;
      ImageView editImg1 = ViewBindings.findChildViewById(rootView, id);
      if (editImg1 == null) {
        break missingId;
      }

      id = R.id.editImg2;
      ImageView editImg2 = ViewBindings.findChildViewById(rootView, id);
      if (editImg2 == null) {
        break missingId;
      }

      id = R.id.editImg3;
      ImageView editImg3 = ViewBindings.findChildViewById(rootView, id);
      if (editImg3 == null) {
        break missingId;
      }

      id = R.id.editImg4;
      ImageView editImg4 = ViewBindings.findChildViewById(rootView, id);
      if (editImg4 == null) {
        break missingId;
      }

      id = R.id.editImg5;
      ImageView editImg5 = ViewBindings.findChildViewById(rootView, id);
      if (editImg5 == null) {
        break missingId;
      }

      id = R.id.editImg6;
      ImageView editImg6 = ViewBindings.findChildViewById(rootView, id);
      if (editImg6 == null) {
        break missingId;
      }

      // The root is cast at this point in the alphabetical sequence because layout names the root
      // itself; a root that is not a ConstraintLayout throws ClassCastException here, after the
      // lookups above it have already succeeded.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remarkTitle;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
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

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and layout end up holding
      // the same object.
      return new LayoutEditInputBillBinding((ConstraintLayout) rootView, accountNameText,
          amountEdit, amountText, amountTitle, assetText, bgParent, bgView, closeImg, editImg1,
          editImg2, editImg3, editImg4, editImg5, editImg6, layout, line1, line2, line3, line4,
          line5, line6, remarkText, remarkTitle, sureText, timeText, topView, typeText, view1, view2,
          view3, view4, view5, view6);
    }
    // id still holds the value from the lookup that failed. getResourceName formats it as
    // package:type/entry, for example com.raldador.ttjz:id/amountEdit.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this exception passes through both inflate overloads to their callers
    // unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
