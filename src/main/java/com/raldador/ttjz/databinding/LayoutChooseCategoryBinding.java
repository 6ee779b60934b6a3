package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

/**
 * View binding for layout_choose_category. Every field is non-null because instances are only built
 * by bind after each child view is found.
 */
public final class LayoutChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView expenditureImg;

  @NonNull
  public final ImageView incomeImg;

  @NonNull
  public final ImageView tuantuanImg;

  @NonNull
  public final ViewPager viewPager;

  private LayoutChooseCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView expenditureImg, @NonNull ImageView incomeImg,
      @NonNull ImageView tuantuanImg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.expenditureImg = expenditureImg;
    this.incomeImg = incomeImg;
    this.tuantuanImg = tuantuanImg;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added afterward only on request. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChooseCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each lookup sets id before searching. After a break, id names the first missing view.
    missingId: {
      id = R.id.expenditureImg;
      ImageView expenditureImg = ViewBindings.findChildViewById(rootView, id);
      if (expenditureImg == null) {
        break missingId;
      }

      id = R.id.incomeImg;
      ImageView incomeImg = ViewBindings.findChildViewById(rootView, id);
      if (incomeImg == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root of the layout is expected to be a ConstraintLayout. Any other root fails with a
      // ClassCastException.
      return new LayoutChooseCategoryBinding((ConstraintLayout) rootView, expenditureImg, incomeImg,
          tuantuanImg, viewPager);
    }
    // getResourceName returns the "package:type/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
