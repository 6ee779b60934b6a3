/*
 * Gives the notice screen typed, final references to the children of its inflated view tree. Both
 * inflate methods inflate R.layout.activity_notice and pass the result to bind. bind looks up each
 * required child by id and builds the nested binding for the included title before it creates the
 * instance. A missing child stops bind with an exception that names the id, so callers never
 * receive a partly filled binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityNoticeBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, so callers get the root typed as ConstraintLayout and
   * not as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNotice;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final View defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final SpringLayout layout;

  /**
   * Holds the binding for the included title layout, not the raw include view, so the title's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  private ActivityNoticeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addNotice,
      @NonNull Group defaultGroup, @NonNull View defaultImg, @NonNull TextView defaultText,
      @NonNull SpringLayout layout, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.addNotice = addNotice;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater applies no parent layout params and the root stays detached,
    // for example for setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attachToRoot is false so the attach is
    // left to the check below. The parent must be non-null whenever attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoticeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    missingId: {
      id = R.id.addNotice;
      // findChildViewById looks only in the views below rootView, not at rootView itself, and
      // returns null instead of throwing when the id is absent.
      TextView addNotice = ViewBindings.findChildViewById(rootView, id);
      if (addNotice == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      View defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layout_title = ViewBindings.findChildViewById(rootView, id);
      if (layout_title == null) {
        break missingId;
      }
      // The include's root view is handed to the title binding here, so the nested binding exists
      // before the outer constructor needs it.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layout_title);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // This line is reached only after all seven lookups succeed. The cast assumes the layout's
      // root is a ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityNoticeBinding((ConstraintLayout) rootView, addNotice, defaultGroup,
          defaultImg, defaultText, layout, binding_layoutTitle, recycler);
    }
    // getResourceName turns the int into package:type/entry form, so a missing recycler is
    // reported as ending in id/recycler instead of as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
