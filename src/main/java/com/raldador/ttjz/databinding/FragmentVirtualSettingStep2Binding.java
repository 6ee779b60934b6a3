/*
 * Binds the fragment_virtual_setting_step2 layout to typed fields. The layout holds a
 * RecyclerView, a TabLayout, two ShapeableImageView avatars and an included title section wrapped
 * in its own LayoutTitleBinding. inflate always routes through bind, which looks up ten child ids
 * in order and builds the instance only if all are present. The title section is handled in two
 * steps: bind finds its root view, then hands that view to LayoutTitleBinding.bind.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentVirtualSettingStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView avatarBg;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ImageView imageView3;

  /**
   * Holds a nested binding object, not a View; it is built from the view found under layout_title,
   * and the title's children are reached through it.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final ImageView nextBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final ImageView uploadIMg;

  private FragmentVirtualSettingStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView avatarBg, @NonNull View bgTop,
      @NonNull ImageView imageView3, @NonNull LayoutTitleBinding layoutTitle,
      @NonNull ImageView nextBtn, @NonNull RecyclerView rv, @NonNull TabLayout tabLayout,
      @NonNull TextView textView1, @NonNull ImageView uploadIMg) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarBg = avatarBg;
    this.bgTop = bgTop;
    this.imageView3 = imageView3;
    this.layoutTitle = layoutTitle;
    this.nextBtn = nextBtn;
    this.rv = rv;
    this.tabLayout = tabLayout;
    this.textView1 = textView1;
    this.uploadIMg = uploadIMg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSettingStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSettingStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attachToParent true with a null parent fails at
    // addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_virtual_setting_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSettingStep2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // A break skips the constructor call and falls to the throw, with id left at the lookup that
    // failed; e.g. a missing tabLayout leaves id equal to R.id.tabLayout after the seven earlier
    // views were found.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarBg;
      ShapeableImageView avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs before nextBtn is looked up, so anything it throws leaves this method
      // ahead of the checks on the remaining ids.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.nextBtn;
      ImageView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.uploadIMg;
      ImageView uploadIMg = ViewBindings.findChildViewById(rootView, id);
      if (uploadIMg == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new FragmentVirtualSettingStep2Binding((ConstraintLayout) rootView, avatar, avatarBg,
          bgTop, imageView3, binding_layoutTitle, nextBtn, rv, tabLayout, textView1, uploadIMg);
    }
    // Converts the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
