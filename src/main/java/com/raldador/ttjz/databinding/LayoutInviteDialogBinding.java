/*
 * Gives typed access to the children of the layout_invite_dialog layout. The inflate overloads
 * build the view tree and pass its root to bind. bind checks eight ids in order and constructs the
 * binding only when all are present; otherwise it throws a NullPointerException naming the first
 * missing id. The stored root is returned unchanged by getRoot.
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

import com.raldador.ttjz.R;

public final class LayoutInviteDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgCoverImg;

  /**
   * contentLayout is typed as plain View, so callers get only View methods and must cast to reach
   * any container API.
   */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView inviteText;

  @NonNull
  public final View line;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView title;

  private LayoutInviteDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgCoverImg, @NonNull View contentLayout, @NonNull TextView desc,
      @NonNull TextView descTitle, @NonNull TextView inviteText, @NonNull View line,
      @NonNull TextView numberText, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgCoverImg = bgCoverImg;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.descTitle = descTitle;
    this.inviteText = inviteText;
    this.line = line;
    this.numberText = numberText;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root; the parent, when
    // supplied, only provides layout params. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_invite_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookup order bg_cover_img, content_layout, desc, desc_title, inviteText, line,
      // number_text, title fixes which id appears in the error when several are missing.
      id = R.id.bg_cover_img;
      ImageView bgCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImg == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Because the variable is a plain View, any widget class with this id passes, unlike the
      // typed TextView and ImageView lookups, which throw ClassCastException on a mismatch.
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.desc_title;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.number_text;
      TextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the root must be a ConstraintLayout
      // or this cast throws.
      return new LayoutInviteDialogBinding((ConstraintLayout) rootView, bgCoverImg, contentLayout,
          desc, descTitle, inviteText, line, numberText, title);
    }
    // For example, if inviteText is missing, id was set to R.id.inviteText just before the break,
    // and getResourceName renders it as package:id/inviteText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
