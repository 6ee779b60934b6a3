/*
 * Binds the savings-plan detail layout: a nested title binding, a list, a refresh container with
 * its footer, a share image and a title text. bind resolves these in order, wrapping the included
 * title layout in its own binding first. It throws a NullPointerException naming the first id it
 * cannot find. The inflate overloads only produce the view tree and defer to bind, so all three
 * entry points end in the same checks.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySavingsPlanDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A LayoutTitleBinding, unlike the receipt box, which uses the green title variant; it is built
   * from the include's root view.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Looked up from the whole tree rather than from refreshLayout, so it is found at any depth
   * under the root.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView shareView;

  @NonNull
  public final TextView titleText;

  private ActivitySavingsPlanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView recyclerview,
      @NonNull ClassicsFooter refreshFooter, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull ImageView shareView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.recyclerview = recyclerview;
    this.refreshFooter = refreshFooter;
    this.refreshLayout = refreshLayout;
    this.shareView = shareView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingsPlanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no container is given, so the root is neither attached nor given
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingsPlanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is a separate addView, and a true flag
    // with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_savings_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingsPlanDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view that was missing.
    missingId: {
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title binding is built right after its include is found, before the later ids are
      // checked.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // The lookup goes by the resource id refresh_footer, not by the camel-case field name.
      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.shareView;
      ImageView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the binding is only created once every id above
      // was found.
      return new ActivitySavingsPlanDetailBinding((ConstraintLayout) rootView, binding_layoutTitle,
          recyclerview, refreshFooter, refreshLayout, shareView, titleText);
    }
    // Resolves the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
