package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * View binding for item_chat_ai_msg_emoji_img. Every field is non-null because instances are only
 * built by bind after each child view is found.
 */
public final class ItemChatAiMsgEmojiImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupBottomBtn;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNoShow;

  private ItemChatAiMsgEmojiImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupBottomBtn, @NonNull ImageView image, @NonNull TextView tvLike,
      @NonNull TextView tvNoShow) {
    this.rootView = rootView;
    this.groupBottomBtn = groupBottomBtn;
    this.image = image;
    this.tvLike = tvLike;
    this.tvNoShow = tvNoShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAiMsgEmojiImgBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAiMsgEmojiImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterward only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_chat_ai_msg_emoji_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAiMsgEmojiImgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching. After a break, id names the first missing view.
    missingId: {
      id = R.id.group_bottom_btn;
      Group groupBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (groupBottomBtn == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_no_show;
      TextView tvNoShow = ViewBindings.findChildViewById(rootView, id);
      if (tvNoShow == null) {
        break missingId;
      }

      // The root of the layout is expected to be a ConstraintLayout. Any other root fails with a
      // ClassCastException.
      return new ItemChatAiMsgEmojiImgBinding((ConstraintLayout) rootView, groupBottomBtn, image,
          tvLike, tvNoShow);
    }
    // getResourceName returns the "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
