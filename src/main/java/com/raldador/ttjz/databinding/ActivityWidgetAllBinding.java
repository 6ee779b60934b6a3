/*
 * Gives typed access to the views of the activity_widget_all layout. The inflate overloads create
 * the view tree, and bind looks up each required child by id under the root view. The constructor
 * then stores them in final fields. The title is held as a nested LayoutTitleGreenBinding rather
 * than a plain view. A missing id makes bind throw instead of returning a partly filled object, so
 * every field of an instance is non-null.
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

public final class ActivityWidgetAllBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts whatever view it receives to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a view: bind builds it from the view found under
   * R.id.layout_title, and its own fields reach the views inside that title.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final ImageView mineWidgetImg;

  /**
   * Fields run in name order, so text10 sits between text1 and text2; the constructor and the call
   * in bind take the views in this same order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  @NonNull
  public final TextView text9;

  @NonNull
  public final ImageView widget1;

  @NonNull
  public final ImageView widget10;

  @NonNull
  public final ImageView widget11;

  @NonNull
  public final ImageView widget2;

  @NonNull
  public final ImageView widget3;

  @NonNull
  public final ImageView widget4;

  @NonNull
  public final ImageView widget5;

  @NonNull
  public final ImageView widget6;

  @NonNull
  public final ImageView widget7;

  @NonNull
  public final ImageView widget8;

  @NonNull
  public final ImageView widget9;

  /**
   * Private, so bind is the only way to build an instance; many arguments share a type, so
   * swapping two of them still compiles but wires the wrong view to a field.
   */
  private ActivityWidgetAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull ImageView mineWidgetImg,
      @NonNull TextView text1, @NonNull TextView text10, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull TextView text9, @NonNull ImageView widget1, @NonNull ImageView widget10,
      @NonNull ImageView widget11, @NonNull ImageView widget2, @NonNull ImageView widget3,
      @NonNull ImageView widget4, @NonNull ImageView widget5, @NonNull ImageView widget6,
      @NonNull ImageView widget7, @NonNull ImageView widget8, @NonNull ImageView widget9) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.mineWidgetImg = mineWidgetImg;
    this.text1 = text1;
    this.text10 = text10;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.widget1 = widget1;
    this.widget10 = widget10;
    this.widget11 = widget11;
    this.widget2 = widget2;
    this.widget3 = widget3;
    this.widget4 = widget4;
    this.widget5 = widget5;
    this.widget6 = widget6;
    this.widget7 = widget7;
    this.widget8 = widget8;
    this.widget9 = widget9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root element's layout_* attributes have no parent to be resolved
   * against; use the three-argument form when a parent is known.
   */
  @NonNull
  public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own root, not
    // the parent, which is what bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.activity_widget_all, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id; the lookups run in a fixed order and
   * stop at the first id that is not found.
   */
  @NonNull
  public static ActivityWidgetAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any break leaves this labeled block and skips the return, falling through to the error path
    // below with id still set.
    missingId: {
      // The id is stored before each lookup, so that after a break it names exactly the view that
      // was missing.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind applies the same checks to the title's own children and may throw on its
      // own before the remaining lookups run.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.mineWidgetImg;
      ImageView mineWidgetImg = ViewBindings.findChildViewById(rootView, id);
      if (mineWidgetImg == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.widget1;
      ImageView widget1 = ViewBindings.findChildViewById(rootView, id);
      if (widget1 == null) {
        break missingId;
      }

      id = R.id.widget10;
      ImageView widget10 = ViewBindings.findChildViewById(rootView, id);
      if (widget10 == null) {
        break missingId;
      }

      id = R.id.widget11;
      ImageView widget11 = ViewBindings.findChildViewById(rootView, id);
      if (widget11 == null) {
        break missingId;
      }

      id = R.id.widget2;
      ImageView widget2 = ViewBindings.findChildViewById(rootView, id);
      if (widget2 == null) {
        break missingId;
      }

      id = R.id.widget3;
      ImageView widget3 = ViewBindings.findChildViewById(rootView, id);
      if (widget3 == null) {
        break missingId;
      }

      id = R.id.widget4;
      ImageView widget4 = ViewBindings.findChildViewById(rootView, id);
      if (widget4 == null) {
        break missingId;
      }

      id = R.id.widget5;
      ImageView widget5 = ViewBindings.findChildViewById(rootView, id);
      if (widget5 == null) {
        break missingId;
      }

      id = R.id.widget6;
      ImageView widget6 = ViewBindings.findChildViewById(rootView, id);
      if (widget6 == null) {
        break missingId;
      }

      id = R.id.widget7;
      ImageView widget7 = ViewBindings.findChildViewById(rootView, id);
      if (widget7 == null) {
        break missingId;
      }

      id = R.id.widget8;
      ImageView widget8 = ViewBindings.findChildViewById(rootView, id);
      if (widget8 == null) {
        break missingId;
      }

      id = R.id.widget9;
      ImageView widget9 = ViewBindings.findChildViewById(rootView, id);
      if (widget9 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ActivityWidgetAllBinding((ConstraintLayout) rootView, binding_layoutTitle,
          mineWidgetImg, text1, text10, text2, text3, text4, text5, text6, text7, text8, text9,
          widget1, widget10, widget11, widget2, widget3, widget4, widget5, widget6, widget7, widget8,
          widget9);
    }
    // Turns the numeric id into its full resource name, such as one ending in id/widget5 when
    // widget5 was the first view not found, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means a caller never receives a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
