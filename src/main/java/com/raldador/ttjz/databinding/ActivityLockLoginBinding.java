/*
 * Binds the activity_lock_login layout, whose root is a LinearLayout rather than a
 * ConstraintLayout, to six typed child fields: a login button text, a close image, a
 * RoundImageView, two more text views and a name text. inflate creates the tree and calls bind,
 * which finds each child by its snake_case id, stores it in the matching camelCase field and
 * throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class ActivityLockLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundImageView ivHead;

  /**
   * Typed as a TextView despite its prefix, so the view with this id must be a TextView.
   */
  @NonNull
  public final TextView ivQuit;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvName;

  private ActivityLockLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull ImageView ivClose, @NonNull RoundImageView ivHead, @NonNull TextView ivQuit,
      @NonNull TextView tvLoginTip, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivClose = ivClose;
    this.ivHead = ivHead;
    this.ivQuit = ivQuit;
    this.tvLoginTip = tvLoginTip;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLockLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLockLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the returned view is the layout root, attached below
    // only if requested.
    View root = inflater.inflate(R.layout.activity_lock_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from btn_login to tv_name, and the first null result breaks out with its id
    // kept.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_head;
      RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_quit;
      TextView ivQuit = ViewBindings.findChildViewById(rootView, id);
      if (ivQuit == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityLockLoginBinding((LinearLayout) rootView, btnLogin, ivClose, ivHead, ivQuit,
          tvLoginTip, tvName);
    }
    // Builds the error message from the resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
