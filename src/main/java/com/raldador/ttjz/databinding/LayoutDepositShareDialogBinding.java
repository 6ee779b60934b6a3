/*
 * Holds typed references to the fifteen required children of the layout_deposit_share_dialog
 * layout, two of them RoundImageView widgets from the app's widget package. The inflate overloads
 * build the tree from the layout resource and pass its root to bind. bind resolves every child by
 * ID in a fixed order and constructs the holder only when all are present. Otherwise it throws
 * naming the first missing ID. getRoot returns the view bind started from, which is distinct from
 * the child bound as main.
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
import com.raldador.ttjz.widget.RoundImageView;

/**
 * Instances exist only through bind, since the constructor is private; the final fields hold their
 * views for the binding's lifetime.
 */
public final class LayoutDepositShareDialogBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; the main field is a separate
   * ConstraintLayout searched for below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundImageView; a plain ImageView under this ID would fail the assignment in bind
   * with ClassCastException.
   */
  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final RoundImageView imgHead;

  /**
   * Typed as plain View, so any widget class under img_head_bg satisfies the lookup.
   */
  @NonNull
  public final View imgHeadBg;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView saveAmount;

  /**
   * saveAmountHide and saveAmountShow are both required, so the layout must contain both
   * ImageViews even if only one is shown at a time.
   */
  @NonNull
  public final ImageView saveAmountHide;

  @NonNull
  public final ImageView saveAmountShow;

  @NonNull
  public final TextView saveAmountTitle;

  @NonNull
  public final TextView saveNum;

  @NonNull
  public final TextView saveNumTitle;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayDay;

  @NonNull
  public final TextView todayYearMonth;

  /**
   * Receives views bind has already null-checked; no argument is validated here.
   */
  private LayoutDepositShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundImageView icon, @NonNull RoundImageView imgHead, @NonNull View imgHeadBg,
      @NonNull ConstraintLayout main, @NonNull TextView saveAmount,
      @NonNull ImageView saveAmountHide, @NonNull ImageView saveAmountShow,
      @NonNull TextView saveAmountTitle, @NonNull TextView saveNum, @NonNull TextView saveNumTitle,
      @NonNull TextView shareBtn, @NonNull TextView textName, @NonNull TextView title,
      @NonNull TextView todayDay, @NonNull TextView todayYearMonth) {
    this.rootView = rootView;
    this.icon = icon;
    this.imgHead = imgHead;
    this.imgHeadBg = imgHeadBg;
    this.main = main;
    this.saveAmount = saveAmount;
    this.saveAmountHide = saveAmountHide;
    this.saveAmountShow = saveAmountShow;
    this.saveAmountTitle = saveAmountTitle;
    this.saveNum = saveNum;
    this.saveNumTitle = saveNumTitle;
    this.shareBtn = shareBtn;
    this.textName = textName;
    this.title = title;
    this.todayDay = todayDay;
    this.todayYearMonth = todayYearMonth;
  }

  /**
   * Returns the root passed to bind, which callers add to a window or container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is called on
   * it.
   */
  @NonNull
  public static LayoutDepositShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root instead of parent, while parent still
    // lets the root's layout parameters be built for that container.
    View root = inflater.inflate(R.layout.layout_deposit_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a ConstraintLayout with all fifteen IDs below it; any other
   * root class throws ClassCastException at the final cast, after every lookup passes.
   */
  @NonNull
  public static LayoutDepositShareDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    // A failed lookup breaks out with id still set to its ID; the order matters, since only the
    // first missing view is reported, for example icon ahead of title when both are absent.
    missingId: {
      id = R.id.icon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_head;
      RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      View imgHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBg == null) {
        break missingId;
      }

      // The search runs below rootView, so the main ID must belong to a descendant of the root.
      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.save_amount;
      TextView saveAmount = ViewBindings.findChildViewById(rootView, id);
      if (saveAmount == null) {
        break missingId;
      }

      id = R.id.save_amount_hide;
      ImageView saveAmountHide = ViewBindings.findChildViewById(rootView, id);
      if (saveAmountHide == null) {
        break missingId;
      }

      id = R.id.save_amount_show;
      ImageView saveAmountShow = ViewBindings.findChildViewById(rootView, id);
      if (saveAmountShow == null) {
        break missingId;
      }

      id = R.id.save_amount_title;
      TextView saveAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveAmountTitle == null) {
        break missingId;
      }

      id = R.id.save_num;
      TextView saveNum = ViewBindings.findChildViewById(rootView, id);
      if (saveNum == null) {
        break missingId;
      }

      id = R.id.save_num_title;
      TextView saveNumTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveNumTitle == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.today_day;
      TextView todayDay = ViewBindings.findChildViewById(rootView, id);
      if (todayDay == null) {
        break missingId;
      }

      id = R.id.today_year_month;
      TextView todayYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (todayYearMonth == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views.
      return new LayoutDepositShareDialogBinding((ConstraintLayout) rootView, icon, imgHead,
          imgHeadBg, main, saveAmount, saveAmountHide, saveAmountShow, saveAmountTitle, saveNum,
          saveNumTitle, shareBtn, textName, title, todayDay, todayYearMonth);
    }
    // Resource name of the failing ID, for example ending in id/share_btn, so the error identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
