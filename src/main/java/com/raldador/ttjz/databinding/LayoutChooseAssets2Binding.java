/*
 * Holds direct references to the views of the layout_choose_assets2 layout, including a
 * RecyclerView, a SpringLayout found under the id layout, and the root itself stored as parent.
 * inflate creates the layout and passes its root to bind. bind looks up each id below the root,
 * reuses the root for parent, and only then constructs the binding. A missing id ends with a
 * NullPointerException naming it.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class LayoutChooseAssets2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addText;

  @NonNull
  public final View bgView;

  /**
   * Typed as SpringLayout, so the view found under R.id.layout must be of that class, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final View line;

  /**
   * Same object as the root returned by getRoot. bind does not search for it by id.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view;

  private LayoutChooseAssets2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView addText,
      @NonNull View bgView, @NonNull SpringLayout layout, @NonNull View line,
      @NonNull ConstraintLayout parent, @NonNull RecyclerView recycler, @NonNull TextView title,
      @NonNull View view) {
    this.rootView = rootView;
    this.addText = addText;
    this.bgView = bgView;
    this.layout = layout;
    this.line = line;
    this.parent = parent;
    this.recycler = recycler;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseAssets2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it. The
   * inflater itself is always told not to attach, so root is the layout's own top view.
   */
  @NonNull
  public static LayoutChooseAssets2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_choose_assets2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow the order addText, bgView, layout, line, recycler, title, view. The parent cast
   * sits between line and recycler, so a non-ConstraintLayout root fails with ClassCastException
   * after the first four ids are found but before recycler is checked.
   */
  @NonNull
  public static LayoutChooseAssets2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new LayoutChooseAssets2Binding((ConstraintLayout) rootView, addText, bgView, layout,
          line, parent, recycler, title, view);
    }
    // Reached only through a break. id then holds the first id not found, and getResourceName
    // turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
