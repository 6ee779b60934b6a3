/*
 * Holds the five child views of the receipt-share layout in final fields after a single lookup
 * pass. The inflate overloads create the tree and delegate to bind, which checks each id in turn.
 * If any id is absent, bind throws a NullPointerException naming the first one it could not find.
 * An instance is built only when all five are found, and getRoot then returns the bound root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.HorizontalSpringLayout;

public final class ActivityReceiptShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  /**
   * Typed as HorizontalSpringLayout, so the view with this id must be that class or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final HorizontalSpringLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView title;

  private ActivityReceiptShareBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull HorizontalSpringLayout layout, @NonNull RecyclerView recycler,
      @NonNull ImageView shareImg, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.layout = layout;
    this.recycler = recycler;
    this.shareImg = shareImg;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiptShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the layout params; addView below does the
    // attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_receipt_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptShareBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block takes the place of early returns: each failed lookup breaks out with id
    // still set to the missing view's id.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.layout;
      HorizontalSpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root itself must be a ConstraintLayout or
      // the cast throws.
      return new ActivityReceiptShareBinding((ConstraintLayout) rootView, bgView, layout, recycler,
          shareImg, title);
    }
    // Converts the failing int id to its resource name so the exception text names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
