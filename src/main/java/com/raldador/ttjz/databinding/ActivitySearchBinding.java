/*
 * Binds the search layout and holds twelve child views in final fields: a back image, an edit
 * field, a result list and a SpringLayout, several plain background views, and two
 * ConstraintLayout groups. Both inflate overloads defer to bind. bind searches the tree for each
 * id in a fixed order and constructs the instance only when every one is present. Otherwise it
 * throws a NullPointerException that names the first absent id. getRoot returns the root passed to
 * bind.
 */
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references; bind only checks that
   * it exists.
   */
  @NonNull
  public final Group bgGroup;

  @NonNull
  public final View bgView;

  @NonNull
  public final View bgView1;

  @NonNull
  public final View bottomView;

  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final RecyclerView detailRecycler;

  @NonNull
  public final SpringLayout layout;

  /**
   * Typed as EditText, so the view with id searchEdit must be an EditText or subclass, or bind
   * throws ClassCastException at its lookup.
   */
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final View topView;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backImg,
      @NonNull Group bgGroup, @NonNull View bgView, @NonNull View bgView1,
      @NonNull View bottomView, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull RecyclerView detailRecycler,
      @NonNull SpringLayout layout, @NonNull EditText searchEdit, @NonNull View topView) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.bgGroup = bgGroup;
    this.bgView = bgView;
    this.bgView1 = bgView1;
    this.bottomView = bottomView;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.detailRecycler = detailRecycler;
    this.layout = layout;
    this.searchEdit = searchEdit;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no container: the root stays detached and gets no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; attaching is done by addView below, and a true flag
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so after a break it holds the id reported in the
    // exception.
    int id;
    missingId: {
      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.bgGroup;
      Group bgGroup = ViewBindings.findChildViewById(rootView, id);
      if (bgGroup == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.detailRecycler;
      RecyclerView detailRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRecycler == null) {
        break missingId;
      }

      // Looked up like any other child; because the search covers all descendants, the
      // SpringLayout may sit at any depth under the root.
      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.searchEdit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root itself must be a ConstraintLayout
      // or this cast throws.
      return new ActivitySearchBinding((ConstraintLayout) rootView, backImg, bgGroup, bgView,
          bgView1, bottomView, defaultGroup, defaultImg, defaultText, detailRecycler, layout,
          searchEdit, topView);
    }
    // Reached only through a break; converts the stored int to its resource name so the message
    // names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
