/*
 * Holds typed references to the ConstraintLayout root of the layout_deposit_share_finish_dialog
 * layout and to twenty-two views inside it, so callers can reach them without repeated id lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up every required id
 * under the root in a fixed order and throws with the resource name of the first one that is
 * absent. An instance exists only once every lookup has succeeded, so each public field is final
 * and non-null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class LayoutDepositShareFinishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final ImageView icShare;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final RoundImageView imgHead;

  @NonNull
  public final View imgHeadBg;

  /**
   * bind finds this among the root's descendants, so it is a different view from rootView even
   * though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView saveAmount;

  /**
   * bind requires both this and saveAmountShow, and this class sets no visibility on either, so
   * any switching between them is up to the caller.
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
  public final LinearLayout shareDownload;

  @NonNull
  public final ConstraintLayout shareLayout;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final LinearLayout shareWechat;

  @NonNull
  public final LinearLayout shareWechatCircle;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView todayDay;

  @NonNull
  public final TextView todayYearMonth;

  /**
   * Private, so bind's full check is the only way to get an instance. The arguments are positional
   * and several share a type, so swapping two of them would still compile but would wire the wrong
   * views to the fields.
   */
  private LayoutDepositShareFinishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView QRCode, @NonNull ImageView icShare, @NonNull RoundImageView icon,
      @NonNull RoundImageView imgHead, @NonNull View imgHeadBg, @NonNull ConstraintLayout main,
      @NonNull TextView saveAmount, @NonNull ImageView saveAmountHide,
      @NonNull ImageView saveAmountShow, @NonNull TextView saveAmountTitle,
      @NonNull TextView saveNum, @NonNull TextView saveNumTitle,
      @NonNull LinearLayout shareDownload, @NonNull ConstraintLayout shareLayout,
      @NonNull LinearLayout shareQq, @NonNull TextView shareTitle,
      @NonNull LinearLayout shareWechat, @NonNull LinearLayout shareWechatCircle,
      @NonNull TextView textName, @NonNull TextView title, @NonNull TextView todayDay,
      @NonNull TextView todayYearMonth) {
    this.rootView = rootView;
    this.QRCode = QRCode;
    this.icShare = icShare;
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
    this.shareDownload = shareDownload;
    this.shareLayout = shareLayout;
    this.shareQq = shareQq;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
    this.textName = textName;
    this.title = title;
    this.todayDay = todayDay;
    this.todayYearMonth = todayYearMonth;
  }

  /**
   * Returns the root stored at construction, the same object on every call, which is the top of
   * the tree that the public fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes from the XML are not applied.
   */
  @NonNull
  public static LayoutDepositShareFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced for addView.
   */
  @NonNull
  public static LayoutDepositShareFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params suited to parent without
    // adding it. The call then returns the inflated root rather than parent, and the root is what
    // bind needs.
    View root = inflater.inflate(R.layout.layout_deposit_share_finish_dialog, parent, false);
    // Attaching happens before bind, so if bind throws, root has already been added to parent and
    // stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that contains every required id, otherwise this throws.
   */
  @NonNull
  public static LayoutDepositShareFinishDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    // Example: if QRCode exists but ic_share does not, the second check breaks with id equal to
    // R.id.ic_share, and the message names that resource.
    missingId: {
      id = R.id.QRCode;
      ImageView QRCode = ViewBindings.findChildViewById(rootView, id);
      if (QRCode == null) {
        break missingId;
      }

      id = R.id.ic_share;
      ImageView icShare = ViewBindings.findChildViewById(rootView, id);
      if (icShare == null) {
        break missingId;
      }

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

      id = R.id.share_download;
      LinearLayout shareDownload = ViewBindings.findChildViewById(rootView, id);
      if (shareDownload == null) {
        break missingId;
      }

      id = R.id.share_layout;
      ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = ViewBindings.findChildViewById(rootView, id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      LinearLayout shareWechat = ViewBindings.findChildViewById(rootView, id);
      if (shareWechat == null) {
        break missingId;
      }

      id = R.id.share_wechat_circle;
      LinearLayout shareWechatCircle = ViewBindings.findChildViewById(rootView, id);
      if (shareWechatCircle == null) {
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

      // The root is cast only here, after all lookups, so a root of another type passes every
      // check and then fails with ClassCastException rather than the missing-view error.
      return new LayoutDepositShareFinishDialogBinding((ConstraintLayout) rootView, QRCode, icShare,
          icon, imgHead, imgHeadBg, main, saveAmount, saveAmountHide, saveAmountShow,
          saveAmountTitle, saveNum, saveNumTitle, shareDownload, shareLayout, shareQq, shareTitle,
          shareWechat, shareWechatCircle, textName, title, todayDay, todayYearMonth);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported and later ids are never checked, so fixing one may
    // expose another on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
