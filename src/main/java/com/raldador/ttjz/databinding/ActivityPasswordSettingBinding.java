/*
 * Gives the password settings screen typed, final references to seventeen children of
 * R.layout.activity_password_setting. These include two switches, a ConstraintLayout Group, four
 * setting rows and the nested title binding. Both inflate methods end in bind, which checks each
 * id in a fixed order. bind builds the title binding when the include is found and constructs the
 * binding only after every lookup succeeds. Any missing child makes bind throw with that child's
 * id name, so a returned binding always has every field set.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityPasswordSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView everyImg;

  /**
   * A ConstraintLayout Group holds no children of its own. Changing its visibility changes the
   * views it references in the layout, which lets a block of rows be hidden or shown together.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView intervalImg;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView notice1;

  @NonNull
  public final TextView notice2;

  /**
   * The two switches are separate SwitchCompat fields. Their checked states are read and set by
   * callers, and nothing in this class links them.
   */
  @NonNull
  public final SwitchCompat passwordSwitch;

  /**
   * The four setting rows are typed as plain View, so only the base View API, such as click
   * listeners, is offered on them.
   */
  @NonNull
  public final View settingView1;

  @NonNull
  public final View settingView2;

  @NonNull
  public final View settingView3;

  @NonNull
  public final View settingView4;

  @NonNull
  public final SwitchCompat systemPasswordSwitch;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * The constructor takes eighteen arguments, the root plus seventeen children, all from bind.
   * Adding a view to the layout means adding a field, a parameter, an assignment and a lookup in
   * matching order.
   */
  private ActivityPasswordSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView everyImg, @NonNull Group group, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView intervalImg,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView notice1,
      @NonNull TextView notice2, @NonNull SwitchCompat passwordSwitch,
      @NonNull View settingView1, @NonNull View settingView2, @NonNull View settingView3,
      @NonNull View settingView4, @NonNull SwitchCompat systemPasswordSwitch,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.everyImg = everyImg;
    this.group = group;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.intervalImg = intervalImg;
    this.layoutTitle = layoutTitle;
    this.notice1 = notice1;
    this.notice2 = notice2;
    this.passwordSwitch = passwordSwitch;
    this.settingView1 = settingView1;
    this.settingView2 = settingView2;
    this.settingView3 = settingView3;
    this.settingView4 = settingView4;
    this.systemPasswordSwitch = systemPasswordSwitch;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout params; the caller attaches it, usually as
    // activity content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects. If
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_password_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSettingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      // Lookups follow the order of the fields. The error always names the first id in this
      // sequence that is missing, even when later ones are missing too.
      id = R.id.everyImg;
      ImageView everyImg = ViewBindings.findChildViewById(rootView, id);
      if (everyImg == null) {
        break missingId;
      }

      id = R.id.group;
      // A Group is found like any other child, because it appears in the layout as a view with its
      // own id.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.intervalImg;
      ImageView intervalImg = ViewBindings.findChildViewById(rootView, id);
      if (intervalImg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The title include is bound as soon as it is found, so its nested binding exists before the
      // lookups that follow.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layout_title);

      id = R.id.notice1;
      TextView notice1 = ViewBindings.findChildViewById(rootView, id);
      if (notice1 == null) {
        break missingId;
      }

      id = R.id.notice2;
      TextView notice2 = ViewBindings.findChildViewById(rootView, id);
      if (notice2 == null) {
        break missingId;
      }

      id = R.id.passwordSwitch;
      SwitchCompat passwordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passwordSwitch == null) {
        break missingId;
      }

      id = R.id.settingView1;
      View settingView1 = ViewBindings.findChildViewById(rootView, id);
      if (settingView1 == null) {
        break missingId;
      }

      id = R.id.settingView2;
      View settingView2 = ViewBindings.findChildViewById(rootView, id);
      if (settingView2 == null) {
        break missingId;
      }

      id = R.id.settingView3;
      View settingView3 = ViewBindings.findChildViewById(rootView, id);
      if (settingView3 == null) {
        break missingId;
      }

      id = R.id.settingView4;
      View settingView4 = ViewBindings.findChildViewById(rootView, id);
      if (settingView4 == null) {
        break missingId;
      }

      // Looked up separately from passwordSwitch. Both switches must be present, or bind throws
      // with this id.
      id = R.id.systemPasswordSwitch;
      SwitchCompat systemPasswordSwitch = ViewBindings.findChildViewById(rootView, id);
      if (systemPasswordSwitch == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityPasswordSettingBinding((ConstraintLayout) rootView, everyImg, group, icon1,
          icon2, intervalImg, binding_layoutTitle, notice1, notice2, passwordSwitch, settingView1,
          settingView2, settingView3, settingView4, systemPasswordSwitch, title1, title2, title3);
    }
    // getResourceName gives the readable package:type/entry name of the failing id, for example
    // one ending in id/title3 if title3 were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
