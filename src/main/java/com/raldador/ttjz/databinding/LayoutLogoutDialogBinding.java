/*
 * Binds the logout dialog layout: cancel and logout texts, a content text, an image and three
 * plain views, all under a ConstraintLayout root. Both inflate overloads build the tree and then
 * call bind. bind looks up every child by id in a fixed order and constructs the binding only when
 * all seven are found. On the first absent id it throws NullPointerException with that id's
 * resource name.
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

public final class LayoutLogoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final ImageView topImg2;

  /**
   * view, view1 and view2 are held as plain View and bound only by their ids, so their element
   * class in the layout can change without touching this class.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutLogoutDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancelText, @NonNull TextView content, @NonNull TextView logoutText,
      @NonNull ImageView topImg2, @NonNull View view, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.content = content;
    this.logoutText = logoutText;
    this.topImg2 = topImg2;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLogoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLogoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves layout params, but attaching is left to the addView call below. With
    // attachToParent set to true, the parent must not be null.
    View root = inflater.inflate(R.layout.layout_logout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLogoutDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first view not found. With
    // view1 and view2 both missing, view1 is reported because it is looked up earlier.
    missingId: {
      id = R.id.cancelText;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.logoutText;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.topImg2;
      ImageView topImg2 = ViewBindings.findChildViewById(rootView, id);
      if (topImg2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout throws
      // ClassCastException only after all seven children were found.
      return new LayoutLogoutDialogBinding((ConstraintLayout) rootView, cancelText, content,
          logoutText, topImg2, view, view1, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
