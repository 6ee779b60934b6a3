/*
 * Gives the password screen typed, final references to its inflated views: six digit image slots,
 * a notice text, a Lottie animation view and two nested bindings. The nested bindings are for the
 * title include and the keyboard include. Both inflate methods load R.layout.activity_password and
 * hand the root to bind. bind resolves each id in turn and builds each nested binding as soon as
 * its include root is found. It creates the outer binding only when nothing is missing, and
 * otherwise throws with the missing id's name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;

public final class ActivityPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, the type that bind looks up for the id iv_forget.
   */
  @NonNull
  public final TextView ivForget;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView notice;

  /**
   * The six slots are separate fields, not an array, so code that walks them by position must list
   * password1 to password6 itself.
   */
  @NonNull
  public final ImageView password1;

  @NonNull
  public final ImageView password2;

  @NonNull
  public final ImageView password3;

  @NonNull
  public final ImageView password4;

  @NonNull
  public final ImageView password5;

  @NonNull
  public final ImageView password6;

  @NonNull
  public final View passwordBgView;

  /**
   * Holds the binding built from the keyboard include, not the include's view; the keys are
   * reached through this object.
   */
  @NonNull
  public final LayoutPasswordKeyboardBinding passwordKeyboard;

  /**
   * A Lottie view from the airbnb library, kept so callers can control its animation directly.
   */
  @NonNull
  public final LottieAnimationView repeatLottie;

  private ActivityPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ivForget,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView notice,
      @NonNull ImageView password1, @NonNull ImageView password2, @NonNull ImageView password3,
      @NonNull ImageView password4, @NonNull ImageView password5, @NonNull ImageView password6,
      @NonNull View passwordBgView, @NonNull LayoutPasswordKeyboardBinding passwordKeyboard,
      @NonNull LottieAnimationView repeatLottie) {
    this.rootView = rootView;
    this.ivForget = ivForget;
    this.layoutTitle = layoutTitle;
    this.notice = notice;
    this.password1 = password1;
    this.password2 = password2;
    this.password3 = password3;
    this.password4 = password4;
    this.password5 = password5;
    this.password6 = password6;
    this.passwordBgView = passwordBgView;
    this.passwordKeyboard = passwordKeyboard;
    this.repeatLottie = repeatLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent, ready to be set as the activity's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which is what bind
    // needs. The attach, if requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      // The field is named ivForget while the id is iv_forget, so a missing view is reported under
      // the id's name, iv_forget.
      id = R.id.iv_forget;
      TextView ivForget = ViewBindings.findChildViewById(rootView, id);
      if (ivForget == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The title include is bound here, before the six slot lookups, so its nested binding is
      // built even if a later lookup fails.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layout_title);

      id = R.id.notice;
      TextView notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      // The slots are checked in order from password1 to password6. If password3 were missing,
      // password1 and password2 would already be found and the error would name password3.
      id = R.id.password1;
      ImageView password1 = ViewBindings.findChildViewById(rootView, id);
      if (password1 == null) {
        break missingId;
      }

      id = R.id.password2;
      ImageView password2 = ViewBindings.findChildViewById(rootView, id);
      if (password2 == null) {
        break missingId;
      }

      id = R.id.password3;
      ImageView password3 = ViewBindings.findChildViewById(rootView, id);
      if (password3 == null) {
        break missingId;
      }

      id = R.id.password4;
      ImageView password4 = ViewBindings.findChildViewById(rootView, id);
      if (password4 == null) {
        break missingId;
      }

      id = R.id.password5;
      ImageView password5 = ViewBindings.findChildViewById(rootView, id);
      if (password5 == null) {
        break missingId;
      }

      id = R.id.password6;
      ImageView password6 = ViewBindings.findChildViewById(rootView, id);
      if (password6 == null) {
        break missingId;
      }

      id = R.id.passwordBgView;
      View passwordBgView = ViewBindings.findChildViewById(rootView, id);
      if (passwordBgView == null) {
        break missingId;
      }

      id = R.id.passwordKeyboard;
      View passwordKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (passwordKeyboard == null) {
        break missingId;
      }
      // The keyboard include becomes its own binding in the same way as the title. The raw view is
      // then dropped, and only the nested binding reaches the constructor.
      LayoutPasswordKeyboardBinding binding_passwordKeyboard = LayoutPasswordKeyboardBinding.bind(passwordKeyboard);

      id = R.id.repeatLottie;
      LottieAnimationView repeatLottie = ViewBindings.findChildViewById(rootView, id);
      if (repeatLottie == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout.
      return new ActivityPasswordBinding((ConstraintLayout) rootView, ivForget,
          binding_layoutTitle, notice, password1, password2, password3, password4, password5,
          password6, passwordBgView, binding_passwordKeyboard, repeatLottie);
    }
    // Turns the failing int id back into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
