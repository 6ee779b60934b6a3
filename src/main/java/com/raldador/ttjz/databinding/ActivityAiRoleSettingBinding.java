/*
 * Binds the views of the AI role settings layout to typed fields, so callers reach each view
 * without looking it up again. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated view straight to bind. bind
 * looks up every required child by id in a fixed order. It then either builds the immutable holder
 * or throws, naming the first id it could not find. The title area is held as its own nested
 * binding rather than as a plain view.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityAiRoleSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barYourMode;

  @NonNull
  public final TextView barYourName;

  @NonNull
  public final TextView barYourType;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final EditText etRoleName;

  @NonNull
  public final SwitchCompat greetingSwitch;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * Nested binding for the included title layout. It is built from the view found under
   * layout_title instead of being kept as a raw View.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final SwitchCompat tvEmojiSwitch;

  @NonNull
  public final TextView tvEmojiSwitchTv;

  @NonNull
  public final TextView tvGreetingSetting;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvRoleNameLength;

  @NonNull
  public final TextView tvYourName;

  @NonNull
  public final TextView tvYourSetting;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ActivityAiRoleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView barYourMode, @NonNull TextView barYourName, @NonNull TextView barYourType,
      @NonNull TextView btnSave, @NonNull EditText etRoleName,
      @NonNull SwitchCompat greetingSwitch, @NonNull ShapeableImageView ivHead,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull SwitchCompat tvEmojiSwitch,
      @NonNull TextView tvEmojiSwitchTv, @NonNull TextView tvGreetingSetting,
      @NonNull TextView tvRoleName, @NonNull TextView tvRoleNameLength,
      @NonNull TextView tvYourName, @NonNull TextView tvYourSetting) {
    this.rootView = rootView;
    this.barYourMode = barYourMode;
    this.barYourName = barYourName;
    this.barYourType = barYourType;
    this.btnSave = btnSave;
    this.etRoleName = etRoleName;
    this.greetingSwitch = greetingSwitch;
    this.ivHead = ivHead;
    this.layoutTitle = layoutTitle;
    this.tvEmojiSwitch = tvEmojiSwitch;
    this.tvEmojiSwitchTv = tvEmojiSwitchTv;
    this.tvGreetingSetting = tvGreetingSetting;
    this.tvRoleName = tvRoleName;
    this.tvRoleNameLength = tvRoleNameLength;
    this.tvYourName = tvYourName;
    this.tvYourSetting = tvYourSetting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiRoleSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root then gets no layout params from a container and stays
    // detached until the caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiRoleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate layout params for the root. Attaching stays
    // false here and is done by hand below, because with attach set to true LayoutInflater returns
    // the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_ai_role_setting, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiRoleSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out of the block and report its id.
    int id;
    missingId: {
      // id always holds the id currently being looked up, so after a break it names the missing
      // view. For example, if bar_your_name is absent, id stays R.id.bar_your_name and that name
      // goes into the exception.
      id = R.id.bar_your_mode;
      TextView barYourMode = ViewBindings.findChildViewById(rootView, id);
      if (barYourMode == null) {
        break missingId;
      }

      id = R.id.bar_your_name;
      TextView barYourName = ViewBindings.findChildViewById(rootView, id);
      if (barYourName == null) {
        break missingId;
      }

      id = R.id.bar_your_type;
      TextView barYourType = ViewBindings.findChildViewById(rootView, id);
      if (barYourType == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_role_name;
      EditText etRoleName = ViewBindings.findChildViewById(rootView, id);
      if (etRoleName == null) {
        break missingId;
      }

      id = R.id.greeting_switch;
      SwitchCompat greetingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (greetingSwitch == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Found as a plain View and only then wrapped, so a missing include is reported under
      // layout_title before LayoutTitleBinding.bind is called.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.tvEmojiSwitch;
      SwitchCompat tvEmojiSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiSwitch == null) {
        break missingId;
      }

      id = R.id.tvEmojiSwitchTv;
      TextView tvEmojiSwitchTv = ViewBindings.findChildViewById(rootView, id);
      if (tvEmojiSwitchTv == null) {
        break missingId;
      }

      id = R.id.tv_greeting_setting;
      TextView tvGreetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetingSetting == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      id = R.id.tv_role_name_length;
      TextView tvRoleNameLength = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNameLength == null) {
        break missingId;
      }

      id = R.id.tv_your_name;
      TextView tvYourName = ViewBindings.findChildViewById(rootView, id);
      if (tvYourName == null) {
        break missingId;
      }

      id = R.id.tv_your_setting;
      TextView tvYourSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvYourSetting == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A root of another type fails here
      // with a ClassCastException rather than with the missing-view message.
      return new ActivityAiRoleSettingBinding((ConstraintLayout) rootView, barYourMode, barYourName,
          barYourType, btnSave, etRoleName, greetingSwitch, ivHead, binding_layoutTitle,
          tvEmojiSwitch, tvEmojiSwitchTv, tvGreetingSetting, tvRoleName, tvRoleNameLength,
          tvYourName, tvYourSetting);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads like "Missing required view with ID: <package>:id/bar_your_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
