/*
 * Holds typed references to sixty child views of the layout_period_picker layout, with the root
 * ConstraintLayout kept privately behind getRoot. Both inflate methods inflate that layout and
 * pass the root to bind, and bind also accepts a root inflated elsewhere. bind looks up the
 * children by id one after another and calls the private constructor only when every lookup
 * succeeds. The first miss ends with a NullPointerException naming that id. As a result a
 * constructed instance has no null fields, and since all fields are final, the references never
 * change after binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class LayoutPeriodPickerBinding implements ViewBinding {
  /**
   * Set from the argument that bind casts to ConstraintLayout; getRoot is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * barrierView, bg1 to bg3, bgView, line1 to line4 and view are typed as plain View, so bind
   * accepts a view of any class under those ids.
   */
  @NonNull
  public final View barrierView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final View bgView;

  /**
   * dailyLayout, monthLayout and weekLayout are found by id below the root, so they are nested
   * layouts distinct from the object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout dailyLayout;

  @NonNull
  public final TextView dailyTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout monthLayout;

  @NonNull
  public final TextView monthTitle;

  /**
   * text1 to text40 are forty TextViews ordered by the string order of their names, so text10 to
   * text19 sit between text1 and text2. The constructor parameters and the lookups in bind follow
   * the same order.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text16;

  @NonNull
  public final TextView text17;

  @NonNull
  public final TextView text18;

  @NonNull
  public final TextView text19;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text20;

  @NonNull
  public final TextView text21;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text25;

  @NonNull
  public final TextView text26;

  @NonNull
  public final TextView text27;

  @NonNull
  public final TextView text28;

  @NonNull
  public final TextView text29;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text30;

  @NonNull
  public final TextView text31;

  @NonNull
  public final TextView text32;

  @NonNull
  public final TextView text33;

  @NonNull
  public final TextView text34;

  @NonNull
  public final TextView text35;

  @NonNull
  public final TextView text36;

  @NonNull
  public final TextView text37;

  @NonNull
  public final TextView text38;

  @NonNull
  public final TextView text39;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text40;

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
  public final TextView tipsText;

  @NonNull
  public final TextView tipsText2;

  @NonNull
  public final ImageView tuantuanImg;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout weekLayout;

  @NonNull
  public final TextView weekTitle;

  /**
   * The arguments are positional and most of them share the type TextView or View. Reordering them
   * here or in the call in bind would still compile but store views in the wrong fields.
   */
  private LayoutPeriodPickerBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View barrierView, @NonNull View bg1, @NonNull View bg2, @NonNull View bg3,
      @NonNull View bgView, @NonNull ConstraintLayout dailyLayout, @NonNull TextView dailyTitle,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull ConstraintLayout monthLayout, @NonNull TextView monthTitle, @NonNull TextView text1,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull TextView text15,
      @NonNull TextView text16, @NonNull TextView text17, @NonNull TextView text18,
      @NonNull TextView text19, @NonNull TextView text2, @NonNull TextView text20,
      @NonNull TextView text21, @NonNull TextView text22, @NonNull TextView text23,
      @NonNull TextView text24, @NonNull TextView text25, @NonNull TextView text26,
      @NonNull TextView text27, @NonNull TextView text28, @NonNull TextView text29,
      @NonNull TextView text3, @NonNull TextView text30, @NonNull TextView text31,
      @NonNull TextView text32, @NonNull TextView text33, @NonNull TextView text34,
      @NonNull TextView text35, @NonNull TextView text36, @NonNull TextView text37,
      @NonNull TextView text38, @NonNull TextView text39, @NonNull TextView text4,
      @NonNull TextView text40, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
      @NonNull TextView tipsText, @NonNull TextView tipsText2, @NonNull ImageView tuantuanImg,
      @NonNull View view, @NonNull ConstraintLayout weekLayout, @NonNull TextView weekTitle) {
    // Nothing is checked again here; the non-null guarantee of every field rests on the checks in
    // bind.
    this.rootView = rootView;
    this.barrier = barrier;
    this.barrierView = barrierView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.bgView = bgView;
    this.dailyLayout = dailyLayout;
    this.dailyTitle = dailyTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.monthLayout = monthLayout;
    this.monthTitle = monthTitle;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.text17 = text17;
    this.text18 = text18;
    this.text19 = text19;
    this.text2 = text2;
    this.text20 = text20;
    this.text21 = text21;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text25 = text25;
    this.text26 = text26;
    this.text27 = text27;
    this.text28 = text28;
    this.text29 = text29;
    this.text3 = text3;
    this.text30 = text30;
    this.text31 = text31;
    this.text32 = text32;
    this.text33 = text33;
    this.text34 = text34;
    this.text35 = text35;
    this.text36 = text36;
    this.text37 = text37;
    this.text38 = text38;
    this.text39 = text39;
    this.text4 = text4;
    this.text40 = text40;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.tipsText = tipsText;
    this.tipsText2 = tipsText2;
    this.tuantuanImg = tuantuanImg;
    this.view = view;
    this.weekLayout = weekLayout;
    this.weekTitle = weekTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPeriodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent and is
    // left for the caller to add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPeriodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout's own root instead of parent. When
    // given, parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_period_picker, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown with the root
    // already attached to parent.
    return bind(root);
  }

  /**
   * The root may come from any source, but it must contain all sixty ids below it, because
   * findChildViewById does not match the root itself.
   */
  @NonNull
  public static LayoutPeriodPickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it; only the
    // return inside the block skips that code.
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id of the view that
      // was not found.
      id = R.id.barrier;
      // findChildViewById returns whatever type the variable asks for. A view of another class
      // under this id therefore fails with ClassCastException here, not with the missing-view
      // message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.barrierView;
      View barrierView = ViewBindings.findChildViewById(rootView, id);
      if (barrierView == null) {
        break missingId;
      }

      id = R.id.bg1;
      View bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.bg2;
      View bg2 = ViewBindings.findChildViewById(rootView, id);
      if (bg2 == null) {
        break missingId;
      }

      id = R.id.bg3;
      View bg3 = ViewBindings.findChildViewById(rootView, id);
      if (bg3 == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dailyLayout;
      ConstraintLayout dailyLayout = ViewBindings.findChildViewById(rootView, id);
      if (dailyLayout == null) {
        break missingId;
      }

      id = R.id.dailyTitle;
      TextView dailyTitle = ViewBindings.findChildViewById(rootView, id);
      if (dailyTitle == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.monthLayout;
      ConstraintLayout monthLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthLayout == null) {
        break missingId;
      }

      id = R.id.monthTitle;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      // Lookups run in the fields' name order, which decides which id is reported when several
      // views are missing.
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

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      TextView text16 = ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.text17;
      TextView text17 = ViewBindings.findChildViewById(rootView, id);
      if (text17 == null) {
        break missingId;
      }

      id = R.id.text18;
      TextView text18 = ViewBindings.findChildViewById(rootView, id);
      if (text18 == null) {
        break missingId;
      }

      id = R.id.text19;
      TextView text19 = ViewBindings.findChildViewById(rootView, id);
      if (text19 == null) {
        break missingId;
      }

      // text2 is checked after text19. If both text2 and text15 were missing, the exception would
      // name text15, because its lookup comes first and breaks out.
      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text20;
      TextView text20 = ViewBindings.findChildViewById(rootView, id);
      if (text20 == null) {
        break missingId;
      }

      id = R.id.text21;
      TextView text21 = ViewBindings.findChildViewById(rootView, id);
      if (text21 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = ViewBindings.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text25;
      TextView text25 = ViewBindings.findChildViewById(rootView, id);
      if (text25 == null) {
        break missingId;
      }

      id = R.id.text26;
      TextView text26 = ViewBindings.findChildViewById(rootView, id);
      if (text26 == null) {
        break missingId;
      }

      id = R.id.text27;
      TextView text27 = ViewBindings.findChildViewById(rootView, id);
      if (text27 == null) {
        break missingId;
      }

      id = R.id.text28;
      TextView text28 = ViewBindings.findChildViewById(rootView, id);
      if (text28 == null) {
        break missingId;
      }

      id = R.id.text29;
      TextView text29 = ViewBindings.findChildViewById(rootView, id);
      if (text29 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text30;
      TextView text30 = ViewBindings.findChildViewById(rootView, id);
      if (text30 == null) {
        break missingId;
      }

      id = R.id.text31;
      TextView text31 = ViewBindings.findChildViewById(rootView, id);
      if (text31 == null) {
        break missingId;
      }

      id = R.id.text32;
      TextView text32 = ViewBindings.findChildViewById(rootView, id);
      if (text32 == null) {
        break missingId;
      }

      id = R.id.text33;
      TextView text33 = ViewBindings.findChildViewById(rootView, id);
      if (text33 == null) {
        break missingId;
      }

      id = R.id.text34;
      TextView text34 = ViewBindings.findChildViewById(rootView, id);
      if (text34 == null) {
        break missingId;
      }

      id = R.id.text35;
      TextView text35 = ViewBindings.findChildViewById(rootView, id);
      if (text35 == null) {
        break missingId;
      }

      id = R.id.text36;
      TextView text36 = ViewBindings.findChildViewById(rootView, id);
      if (text36 == null) {
        break missingId;
      }

      id = R.id.text37;
      TextView text37 = ViewBindings.findChildViewById(rootView, id);
      if (text37 == null) {
        break missingId;
      }

      id = R.id.text38;
      TextView text38 = ViewBindings.findChildViewById(rootView, id);
      if (text38 == null) {
        break missingId;
      }

      id = R.id.text39;
      TextView text39 = ViewBindings.findChildViewById(rootView, id);
      if (text39 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // text40 is checked right after text4 and before text5, again following the string order of
      // the names.
      id = R.id.text40;
      TextView text40 = ViewBindings.findChildViewById(rootView, id);
      if (text40 == null) {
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

      id = R.id.tipsText;
      TextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tipsText2;
      TextView tipsText2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsText2 == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.weekLayout;
      ConstraintLayout weekLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekLayout == null) {
        break missingId;
      }

      // Last of the sixty lookups; passing it means every required view was found.
      id = R.id.weekTitle;
      TextView weekTitle = ViewBindings.findChildViewById(rootView, id);
      if (weekTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is a ViewGroup but not a
      // ConstraintLayout fails with ClassCastException only once every child has been found.
      return new LayoutPeriodPickerBinding((ConstraintLayout) rootView, barrier, barrierView, bg1,
          bg2, bg3, bgView, dailyLayout, dailyTitle, line1, line2, line3, line4, monthLayout,
          monthTitle, text1, text10, text11, text12, text13, text14, text15, text16, text17, text18,
          text19, text2, text20, text21, text22, text23, text24, text25, text26, text27, text28,
          text29, text3, text30, text31, text32, text33, text34, text35, text36, text37, text38,
          text39, text4, text40, text5, text6, text7, text8, text9, tipsText, tipsText2, tuantuanImg,
          view, weekLayout, weekTitle);
    }
    // getResourceName gives the package:type/name form, such as com.raldador.ttjz:id/weekTitle, so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates to the caller of bind or inflate; no partly filled binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
