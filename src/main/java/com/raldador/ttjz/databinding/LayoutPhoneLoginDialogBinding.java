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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * View binding for layout_phone_login_dialog. Every field is non-null because instances are only
 * built by bind after each child view is found.
 */
public final class LayoutPhoneLoginDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickView;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final Group codeGroup;

  @NonNull
  public final TextView codeText1;

  @NonNull
  public final TextView codeText2;

  @NonNull
  public final TextView codeText3;

  @NonNull
  public final TextView codeText4;

  @NonNull
  public final TextView codeTv;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView title;

  private LayoutPhoneLoginDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
      @NonNull ImageView closeImg, @NonNull Group codeGroup, @NonNull TextView codeText1,
      @NonNull TextView codeText2, @NonNull TextView codeText3, @NonNull TextView codeText4,
      @NonNull TextView codeTv, @NonNull ImageView deleteImg, @NonNull TextView nextText,
      @NonNull TextView num0, @NonNull TextView num1, @NonNull TextView num2,
      @NonNull TextView num3, @NonNull TextView num4, @NonNull TextView num5,
      @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8,
      @NonNull TextView num9, @NonNull EditText phoneEdit, @NonNull Group phoneGroup,
      @NonNull TextView timeText, @NonNull TextView title) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.closeImg = closeImg;
    this.codeGroup = codeGroup;
    this.codeText1 = codeText1;
    this.codeText2 = codeText2;
    this.codeText3 = codeText3;
    this.codeText4 = codeText4;
    this.codeTv = codeTv;
    this.deleteImg = deleteImg;
    this.nextText = nextText;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.phoneEdit = phoneEdit;
    this.phoneGroup = phoneGroup;
    this.timeText = timeText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneLoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterward only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_phone_login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneLoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching. After a break, id names the first missing view.
    missingId: {
      id = R.id.clickView;
      View clickView = ViewBindings.findChildViewById(rootView, id);
      if (clickView == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.codeGroup;
      Group codeGroup = ViewBindings.findChildViewById(rootView, id);
      if (codeGroup == null) {
        break missingId;
      }

      id = R.id.codeText1;
      TextView codeText1 = ViewBindings.findChildViewById(rootView, id);
      if (codeText1 == null) {
        break missingId;
      }

      id = R.id.codeText2;
      TextView codeText2 = ViewBindings.findChildViewById(rootView, id);
      if (codeText2 == null) {
        break missingId;
      }

      id = R.id.codeText3;
      TextView codeText3 = ViewBindings.findChildViewById(rootView, id);
      if (codeText3 == null) {
        break missingId;
      }

      id = R.id.codeText4;
      TextView codeText4 = ViewBindings.findChildViewById(rootView, id);
      if (codeText4 == null) {
        break missingId;
      }

      id = R.id.codeTv;
      TextView codeTv = ViewBindings.findChildViewById(rootView, id);
      if (codeTv == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.nextText;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.phoneEdit;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phoneGroup;
      Group phoneGroup = ViewBindings.findChildViewById(rootView, id);
      if (phoneGroup == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root of the layout is expected to be a ConstraintLayout. Any other root fails with a
      // ClassCastException.
      return new LayoutPhoneLoginDialogBinding((ConstraintLayout) rootView, clickView, closeImg,
          codeGroup, codeText1, codeText2, codeText3, codeText4, codeTv, deleteImg, nextText, num0,
          num1, num2, num3, num4, num5, num6, num7, num8, num9, phoneEdit, phoneGroup, timeText,
          title);
    }
    // getResourceName returns the "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
