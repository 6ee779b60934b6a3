/*
 * Gives typed access to the layout_deposit_success_share_finish_dialog layout: its
 * ConstraintLayout root plus ten views found by id. Both inflate overloads lead into bind. bind
 * checks each id in field order, stops at the first one absent and throws with its resource name,
 * so a returned binding always has every field set.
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

public final class LayoutDepositSuccessShareFinishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only a view reference. This class puts no image into it, so what it shows comes from the
   * layout or from the caller.
   */
  @NonNull
  public final ImageView QRCode;

  @NonNull
  public final TextView desc;

  @NonNull
  public final RoundImageView icon;

  @NonNull
  public final ConstraintLayout main;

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

  /**
   * Private, so every instance has passed bind's full check. The arguments are positional and
   * several share a type, so reordering them would compile but wire the wrong views to the fields.
   */
  private LayoutDepositSuccessShareFinishDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView QRCode, @NonNull TextView desc, @NonNull RoundImageView icon,
      @NonNull ConstraintLayout main, @NonNull LinearLayout shareDownload,
      @NonNull ConstraintLayout shareLayout, @NonNull LinearLayout shareQq,
      @NonNull TextView shareTitle, @NonNull LinearLayout shareWechat,
      @NonNull LinearLayout shareWechatCircle) {
    this.rootView = rootView;
    this.QRCode = QRCode;
    this.desc = desc;
    this.icon = icon;
    this.main = main;
    this.shareDownload = shareDownload;
    this.shareLayout = shareLayout;
    this.shareQq = shareQq;
    this.shareTitle = shareTitle;
    this.shareWechat = shareWechat;
    this.shareWechatCircle = shareWechatCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepositSuccessShareFinishDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDepositSuccessShareFinishDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the inflated root
    // rather than parent, and parent only decides the kind of layout params the root gets.
    View root = inflater.inflate(R.layout.layout_deposit_success_share_finish_dialog, parent, false);
    // Attaching comes before bind, so if bind throws, root is left inside parent. Passing true
    // with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDepositSuccessShareFinishDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Example: a layout without share_qq gets past the first six checks and breaks at the seventh
    // with id equal to R.id.share_qq. Later ids such as share_title are never looked up.
    missingId: {
      id = R.id.QRCode;
      ImageView QRCode = ViewBindings.findChildViewById(rootView, id);
      if (QRCode == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      RoundImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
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

      // Casting rootView here means a root of another type fails with ClassCastException, not with
      // the missing-view error.
      return new LayoutDepositSuccessShareFinishDialogBinding((ConstraintLayout) rootView, QRCode,
          desc, icon, main, shareDownload, shareLayout, shareQq, shareTitle, shareWechat,
          shareWechatCircle);
    }
    // getResourceName gives the package:type/entry form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
