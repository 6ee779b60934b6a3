/*
 * Holds direct references to the views of the item_notice_detail layout, so callers read them as
 * fields instead of repeating id lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an existing view tree to bind. Both paths end in bind, which finds
 * each of the eighteen child views by id and passes them all to the private constructor. The
 * references never change after construction, and getRoot hands back the top ConstraintLayout so
 * it can be placed in a parent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.widget.RoundImageView;

public final class ItemNoticeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as the ConstraintLayout
   * that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView appBg;

  @NonNull
  public final RoundImageView appFg;

  @NonNull
  public final RoundImageView appIcon;

  @NonNull
  public final TextView appName;

  /**
   * bgParent, line1, timeView and view are held as plain View, so only View members are reachable
   * on them without a cast.
   */
  @NonNull
  public final View bgParent;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView description;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView noticeDescription;

  @NonNull
  public final TextView noticeTitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final View timeView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final View view;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * argument for null; the assignments here do no checks of their own.
   */
  private ItemNoticeDetailBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView appBg,
      @NonNull RoundImageView appFg, @NonNull RoundImageView appIcon, @NonNull TextView appName,
      @NonNull View bgParent, @NonNull SwitchCompat defaultSwitch, @NonNull ImageView deleteImg,
      @NonNull TextView deleteText, @NonNull TextView description, @NonNull View line1,
      @NonNull TextView noticeDescription, @NonNull TextView noticeTitle, @NonNull TextView time,
      @NonNull TextView timeText, @NonNull View timeView, @NonNull TextView title,
      @NonNull TextView title2, @NonNull View view) {
    this.rootView = rootView;
    this.appBg = appBg;
    this.appFg = appFg;
    this.appIcon = appIcon;
    this.appName = appName;
    this.bgParent = bgParent;
    this.defaultSwitch = defaultSwitch;
    this.deleteImg = deleteImg;
    this.deleteText = deleteText;
    this.description = description;
    this.line1 = line1;
    this.noticeDescription = noticeDescription;
    this.noticeTitle = noticeTitle;
    this.time = time;
    this.timeText = timeText;
    this.timeView = timeView;
    this.title = title;
    this.title2 = title2;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to resolve against
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true, so here parent only supplies
    // layout parameters; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_notice_detail, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticeDetailBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so when a lookup fails it still holds the id that was
    // missing once control leaves the labeled block.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception
    // below; findChildViewById searches the children of rootView, not rootView itself.
    missingId: {
      id = R.id.appBg;
      RoundImageView appBg = ViewBindings.findChildViewById(rootView, id);
      if (appBg == null) {
        break missingId;
      }

      id = R.id.appFg;
      RoundImageView appFg = ViewBindings.findChildViewById(rootView, id);
      if (appFg == null) {
        break missingId;
      }

      id = R.id.appIcon;
      RoundImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.bgParent;
      View bgParent = ViewBindings.findChildViewById(rootView, id);
      if (bgParent == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchCompat defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.noticeDescription;
      TextView noticeDescription = ViewBindings.findChildViewById(rootView, id);
      if (noticeDescription == null) {
        break missingId;
      }

      id = R.id.noticeTitle;
      TextView noticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeView;
      View timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view, which is what the @NonNull field
      // annotations rely on.
      return new ItemNoticeDetailBinding((ConstraintLayout) rootView, appBg, appFg, appIcon,
          appName, bgParent, defaultSwitch, deleteImg, deleteText, description, line1,
          noticeDescription, noticeTitle, time, timeText, timeView, title, title2, view);
    }
    // Example: if appBg and appFg are found but appIcon is not, id equals R.id.appIcon here and
    // the message carries its full resource name in package:type/entry form; only the first
    // missing id in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
