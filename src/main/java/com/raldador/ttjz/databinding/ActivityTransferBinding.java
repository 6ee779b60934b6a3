/*
 * Binds the views of the activity_transfer layout to typed public fields. Both inflate overloads
 * end in bind, which can also be called directly with an already inflated root. bind looks up each
 * id below the root in a fixed order, wraps the layout_title view in a nested
 * LayoutTitleGreenBinding, and builds the binding only once all lookups have succeeded. The first
 * id not found stops bind with a NullPointerException that names it.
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

/**
 * Created only by bind via the private constructor; all fields are final and assigned once.
 */
public final class ActivityTransferBinding implements ViewBinding {
  /**
   * Root passed to bind and returned from getRoot; the topLayout field below is a separate
   * ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView changeImg;

  @NonNull
  public final EditText commissionAmount;

  @NonNull
  public final TextView commissionText;

  @NonNull
  public final TextView commissionTitle;

  @NonNull
  public final View commissionView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final View dateView;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ImageView firstAssetImg;

  @NonNull
  public final TextView firstAssetName;

  @NonNull
  public final View firstAssetView;

  @NonNull
  public final EditText firstTransferAmount;

  @NonNull
  public final TextView firstTransferText;

  /**
   * Holds the nested binding for the view with id layout_title, not the view itself.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final View remarkView;

  @NonNull
  public final ImageView secondAssetImg;

  @NonNull
  public final TextView secondAssetName;

  @NonNull
  public final View secondAssetView;

  @NonNull
  public final EditText secondTransferAmount;

  @NonNull
  public final TextView secondTransferText;

  /**
   * Found below the root like the other views, so it is a different object from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final TextView transferText;

  /**
   * Called only from bind after each argument has been checked for null.
   */
  private ActivityTransferBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView changeImg, @NonNull EditText commissionAmount,
      @NonNull TextView commissionText, @NonNull TextView commissionTitle,
      @NonNull View commissionView, @NonNull TextView dateText, @NonNull TextView dateTitle,
      @NonNull View dateView, @NonNull ImageView editImg, @NonNull ImageView firstAssetImg,
      @NonNull TextView firstAssetName, @NonNull View firstAssetView,
      @NonNull EditText firstTransferAmount, @NonNull TextView firstTransferText,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line1, @NonNull View line2,
      @NonNull EditText remarkText, @NonNull TextView remarkTitle, @NonNull View remarkView,
      @NonNull ImageView secondAssetImg, @NonNull TextView secondAssetName,
      @NonNull View secondAssetView, @NonNull EditText secondTransferAmount,
      @NonNull TextView secondTransferText, @NonNull ConstraintLayout topLayout,
      @NonNull TextView transferText) {
    this.rootView = rootView;
    this.changeImg = changeImg;
    this.commissionAmount = commissionAmount;
    this.commissionText = commissionText;
    this.commissionTitle = commissionTitle;
    this.commissionView = commissionView;
    this.dateText = dateText;
    this.dateTitle = dateTitle;
    this.dateView = dateView;
    this.editImg = editImg;
    this.firstAssetImg = firstAssetImg;
    this.firstAssetName = firstAssetName;
    this.firstAssetView = firstAssetView;
    this.firstTransferAmount = firstTransferAmount;
    this.firstTransferText = firstTransferText;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.remarkView = remarkView;
    this.secondAssetImg = secondAssetImg;
    this.secondAssetName = secondAssetName;
    this.secondAssetView = secondAssetView;
    this.secondTransferAmount = secondTransferAmount;
    this.secondTransferText = secondTransferText;
    this.topLayout = topLayout;
    this.transferText = transferText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, or addView below throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout root rather than parent; attaching
    // happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A failure in bind after attaching leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids.
   */
  @NonNull
  public static ActivityTransferBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // id is set before each lookup so a break leaves it on the absent view; checks run in field
    // order, so if changeImg and transferText were both absent the message would name changeImg,
    // which is checked first.
    missingId: {
      id = R.id.changeImg;
      // findChildViewById searches below rootView and returns a generic result cast to ImageView
      // here, so a view with this id but another class throws ClassCastException instead of
      // breaking out.
      ImageView changeImg = ViewBindings.findChildViewById(rootView, id);
      if (changeImg == null) {
        break missingId;
      }

      id = R.id.commissionAmount;
      EditText commissionAmount = ViewBindings.findChildViewById(rootView, id);
      if (commissionAmount == null) {
        break missingId;
      }

      id = R.id.commissionText;
      TextView commissionText = ViewBindings.findChildViewById(rootView, id);
      if (commissionText == null) {
        break missingId;
      }

      id = R.id.commissionTitle;
      TextView commissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (commissionTitle == null) {
        break missingId;
      }

      id = R.id.commissionView;
      View commissionView = ViewBindings.findChildViewById(rootView, id);
      if (commissionView == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.dateView;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.firstAssetImg;
      ImageView firstAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetImg == null) {
        break missingId;
      }

      id = R.id.firstAssetName;
      TextView firstAssetName = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetName == null) {
        break missingId;
      }

      id = R.id.firstAssetView;
      View firstAssetView = ViewBindings.findChildViewById(rootView, id);
      if (firstAssetView == null) {
        break missingId;
      }

      id = R.id.firstTransferAmount;
      EditText firstTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (firstTransferAmount == null) {
        break missingId;
      }

      id = R.id.firstTransferText;
      TextView firstTransferText = ViewBindings.findChildViewById(rootView, id);
      if (firstTransferText == null) {
        break missingId;
      }

      // The id is layout_title while the field is named layoutTitle; only the id must match the
      // layout.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Reached only once the view is non-null, so the nested bind never gets null from here.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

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

      id = R.id.remarkView;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.secondAssetImg;
      ImageView secondAssetImg = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetImg == null) {
        break missingId;
      }

      id = R.id.secondAssetName;
      TextView secondAssetName = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetName == null) {
        break missingId;
      }

      id = R.id.secondAssetView;
      View secondAssetView = ViewBindings.findChildViewById(rootView, id);
      if (secondAssetView == null) {
        break missingId;
      }

      id = R.id.secondTransferAmount;
      EditText secondTransferAmount = ViewBindings.findChildViewById(rootView, id);
      if (secondTransferAmount == null) {
        break missingId;
      }

      id = R.id.secondTransferText;
      TextView secondTransferText = ViewBindings.findChildViewById(rootView, id);
      if (secondTransferText == null) {
        break missingId;
      }

      id = R.id.topLayout;
      // Cast to ConstraintLayout on assignment, so this id must name a ConstraintLayout or its
      // subclass.
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.transferText;
      TextView transferText = ViewBindings.findChildViewById(rootView, id);
      if (transferText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException rather
      // than the missing-view error.
      return new ActivityTransferBinding((ConstraintLayout) rootView, changeImg, commissionAmount,
          commissionText, commissionTitle, commissionView, dateText, dateTitle, dateView, editImg,
          firstAssetImg, firstAssetName, firstAssetView, firstTransferAmount, firstTransferText,
          binding_layoutTitle, line1, line2, remarkText, remarkTitle, remarkView, secondAssetImg,
          secondAssetName, secondAssetView, secondTransferAmount, secondTransferText, topLayout,
          transferText);
    }
    // Converts the numeric id to its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The only exit other than the return inside the block, so no binding with null fields is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
