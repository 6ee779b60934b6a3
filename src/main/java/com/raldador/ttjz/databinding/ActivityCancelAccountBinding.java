/*
 * Binds the activity_cancel_account layout: it inflates a view tree or accepts one, finds eleven
 * required children in a fixed order, and exposes them as final fields alongside the
 * ConstraintLayout root. One entry, layoutTitle, is not a plain view but a nested
 * LayoutTitleGreenBinding built from the view found under its id, so anything inside it is reached
 * through that object. Construction happens only after every lookup succeeds; the first missing id
 * stops bind with an exception that names it.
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

public final class ActivityCancelAccountBinding implements ViewBinding {
  /**
   * The top view of the bound tree, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field refers to the child bind found under its paired id, and none is ever
   * null.
   */
  @NonNull
  public final TextView btn;

  @NonNull
  public final ImageView ivRoundWarn;

  /**
   * A binding object rather than a view. It is produced by LayoutTitleGreenBinding.bind from the
   * view found under R.id.layout_title.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llInfoBlock;

  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView tvConfirmCancellation;

  @NonNull
  public final TextView tvGrayText;

  @NonNull
  public final TextView tvIKnow;

  @NonNull
  public final TextView tvImportant;

  @NonNull
  public final TextView tvWarnText;

  /**
   * Private, so instances come only from bind after all eleven arguments have been checked.
   */
  private ActivityCancelAccountBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
      @NonNull ImageView ivRoundWarn, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llInfoBlock,
      @NonNull ImageView selectImg, @NonNull TextView tvConfirmCancellation,
      @NonNull TextView tvGrayText, @NonNull TextView tvIKnow, @NonNull TextView tvImportant,
      @NonNull TextView tvWarnText) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivRoundWarn = ivRoundWarn;
    this.layoutTitle = layoutTitle;
    this.llBottom = llBottom;
    this.llInfoBlock = llInfoBlock;
    this.selectImg = selectImg;
    this.tvConfirmCancellation = tvConfirmCancellation;
    this.tvGrayText = tvGrayText;
    this.tvIKnow = tvIKnow;
    this.tvImportant = tvImportant;
    this.tvWarnText = tvWarnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent must be false when parent is null, or the addView call throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never inflated with attachment, so root is always the layout's own top view,
    // which is what bind expects. The parent is still used to build layout params.
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id is set before each lookup, so an early exit leaves id holding the first child that
   * could not be found. Lookups stop at that point.
   */
  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_round_warn;
      ImageView ivRoundWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivRoundWarn == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View because it is not used directly. It only feeds the nested binding
      // below.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence. Any exception it throws propagates
      // straight out of this method before the remaining lookups run, and it bypasses the
      // missing-id message.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_info_block;
      LinearLayout llInfoBlock = ViewBindings.findChildViewById(rootView, id);
      if (llInfoBlock == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.tv_confirm_cancellation;
      TextView tvConfirmCancellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmCancellation == null) {
        break missingId;
      }

      id = R.id.tv_gray_text;
      TextView tvGrayText = ViewBindings.findChildViewById(rootView, id);
      if (tvGrayText == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_important;
      TextView tvImportant = ViewBindings.findChildViewById(rootView, id);
      if (tvImportant == null) {
        break missingId;
      }

      id = R.id.tv_warn_text;
      TextView tvWarnText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout unchecked. A different root class throws
      // ClassCastException after every child has been found.
      return new ActivityCancelAccountBinding((ConstraintLayout) rootView, btn, ivRoundWarn,
          binding_layoutTitle, llBottom, llInfoBlock, selectImg, tvConfirmCancellation, tvGrayText,
          tvIKnow, tvImportant, tvWarnText);
    }
    // Reached only through a break. The numeric id becomes its full resource name so the message
    // can say which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
