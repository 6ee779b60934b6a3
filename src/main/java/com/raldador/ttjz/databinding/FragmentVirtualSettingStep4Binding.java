/*
 * Binds the four children of the fragment_virtual_setting_step4 layout to final fields: a top
 * background view, an included title section, a RecyclerView and a save button. inflate hands its
 * root to bind. bind returns an instance only after every id is found and the root casts to
 * ConstraintLayout.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class FragmentVirtualSettingStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgTop;

  /**
   * Built by LayoutTitleBinding.bind from the view under layout_title, so it is a binding object,
   * not a view.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final ImageView saveBtn;

  private FragmentVirtualSettingStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull View bgTop, @NonNull LayoutTitleBinding layoutTitle, @NonNull RecyclerView rv,
      @NonNull ImageView saveBtn) {
    this.rootView = rootView;
    this.bgTop = bgTop;
    this.layoutTitle = layoutTitle;
    this.rv = rv;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSettingStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSettingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_virtual_setting_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSettingStep4Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Each lookup sets id before searching, so after a break id names the failed view; e.g.
    // R.id.rv when bg_top and layout_title were present but rv was not.
    missingId: {
      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      ImageView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException for any type other than ConstraintLayout.
      return new FragmentVirtualSettingStep4Binding((ConstraintLayout) rootView, bgTop,
          binding_layoutTitle, rv, saveBtn);
    }
    // Name of the missing id, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
