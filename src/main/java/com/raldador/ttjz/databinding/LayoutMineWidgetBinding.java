/*
 * Binds the mine widget layout: a RecyclerView, a ConstraintLayout Group, an image and a text
 * under a ConstraintLayout root. Both inflate overloads finish in bind. bind looks up each of the
 * four children by id and builds the instance only if all exist. Otherwise it throws
 * NullPointerException with the first missing id's resource name.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutMineWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dayRecycler;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references in the
   * layout.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  private LayoutMineWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dayRecycler, @NonNull Group defaultGroup,
      @NonNull ImageView defaultImg, @NonNull TextView defaultText) {
    this.rootView = rootView;
    this.dayRecycler = dayRecycler;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params, with attaching done by addView only when
    // attachToParent is true. A null parent in that case throws.
    View root = inflater.inflate(R.layout.layout_mine_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from dayRecycler to defaultText. id is set before each check, so the message
    // names the earliest missing view; with defaultImg and defaultText both absent, it names
    // defaultImg.
    missingId: {
      id = R.id.dayRecycler;
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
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

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new LayoutMineWidgetBinding((ConstraintLayout) rootView, dayRecycler, defaultGroup,
          defaultImg, defaultText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
