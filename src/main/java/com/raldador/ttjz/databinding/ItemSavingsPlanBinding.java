/*
 * Binds the thirteen required children of the item_savings_plan layout into typed fields.
 * Alongside the text views these include a ProgressBar, a ShapeableImageView and two
 * ConstraintLayouts. inflate builds the view tree and hands it to bind, which checks each id in
 * the order the fields are declared. bind stops at the first id that is absent and throws with
 * that id's resource name. Only a fully resolved tree whose root is a ConstraintLayout yields a
 * binding, so callers can use every field without null checks.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSavingsPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bgIcon is typed as plain View, so only View methods are reachable on it without a cast.
   */
  @NonNull
  public final View bgIcon;

  /**
   * content and endBtnContainer are exposed as ConstraintLayouts, so callers can change their
   * children or visibility without a further lookup. They are separate from rootView, which only
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final TextView endBtn;

  @NonNull
  public final ConstraintLayout endBtnContainer;

  @NonNull
  public final TextView finishFlag;

  /**
   * The field type is the Material ShapeableImageView. If R.id.icon in the layout resolves to
   * another view type, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView icon;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final TextView nameTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView savePercent;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final TextView signFlag;

  @NonNull
  public final TextView sumAmount;

  /**
   * Only bind calls this, after every lookup has succeeded. The constructor just stores each
   * reference.
   */
  private ItemSavingsPlanBinding(@NonNull ConstraintLayout rootView, @NonNull View bgIcon,
      @NonNull ConstraintLayout content, @NonNull TextView endBtn,
      @NonNull ConstraintLayout endBtnContainer, @NonNull TextView finishFlag,
      @NonNull ShapeableImageView icon, @NonNull TextView leftTxt, @NonNull TextView nameTxt,
      @NonNull ProgressBar progressBar, @NonNull TextView savePercent, @NonNull TextView saveTxt,
      @NonNull TextView signFlag, @NonNull TextView sumAmount) {
    this.rootView = rootView;
    this.bgIcon = bgIcon;
    this.content = content;
    this.endBtn = endBtn;
    this.endBtnContainer = endBtnContainer;
    this.finishFlag = finishFlag;
    this.icon = icon;
    this.leftTxt = leftTxt;
    this.nameTxt = nameTxt;
    this.progressBar = progressBar;
    this.savePercent = savePercent;
    this.saveTxt = saveTxt;
    this.signFlag = signFlag;
    this.sumAmount = sumAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavingsPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavingsPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout parameters but attached only by the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_savings_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavingsPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Field names are the ids in camel case without underscores, for example R.id.bg_icon to
      // bgIcon and R.id.sum_amount to sumAmount. endBtnContainer and progressBar keep their ids
      // unchanged.
      id = R.id.bg_icon;
      View bgIcon = ViewBindings.findChildViewById(rootView, id);
      if (bgIcon == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.end_btn;
      TextView endBtn = ViewBindings.findChildViewById(rootView, id);
      if (endBtn == null) {
        break missingId;
      }

      // Example: if end_btn is found but endBtnContainer is not, id is left at
      // R.id.endBtnContainer. The remaining nine lookups are skipped, and the message names that
      // id.
      id = R.id.endBtnContainer;
      ConstraintLayout endBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (endBtnContainer == null) {
        break missingId;
      }

      id = R.id.finish_flag;
      TextView finishFlag = ViewBindings.findChildViewById(rootView, id);
      if (finishFlag == null) {
        break missingId;
      }

      id = R.id.icon;
      ShapeableImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_txt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.name_txt;
      TextView nameTxt = ViewBindings.findChildViewById(rootView, id);
      if (nameTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_percent;
      TextView savePercent = ViewBindings.findChildViewById(rootView, id);
      if (savePercent == null) {
        break missingId;
      }

      id = R.id.save_txt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }

      id = R.id.sign_flag;
      TextView signFlag = ViewBindings.findChildViewById(rootView, id);
      if (signFlag == null) {
        break missingId;
      }

      id = R.id.sum_amount;
      TextView sumAmount = ViewBindings.findChildViewById(rootView, id);
      if (sumAmount == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups pass, so a root that is not a
      // ConstraintLayout throws a ClassCastException rather than the missing-view error.
      return new ItemSavingsPlanBinding((ConstraintLayout) rootView, bgIcon, content, endBtn,
          endBtnContainer, finishFlag, icon, leftTxt, nameTxt, progressBar, savePercent, saveTxt,
          signFlag, sumAmount);
    }
    // getResourceName gives the id as package:id/entry, so the message shows a readable name
    // instead of the integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
