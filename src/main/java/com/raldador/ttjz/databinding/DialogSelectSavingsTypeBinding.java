/*
 * Exposes the sixteen required child views of the dialog_select_savings_type layout through final
 * typed fields: a content container, the fontTextView7 label, two LinearLayouts, six title
 * ImageViews and six ConstraintLayout type containers. Inflation always ends in bind, which
 * resolves the ids one at a time in field order and builds the binding only after all sixteen
 * succeed. A missing id stops the search and is reported by resource name through a
 * NullPointerException. So a layout edit that drops or renames one of these ids fails on the first
 * bind, rather than later when a field is used.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class DialogSelectSavingsTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView fontTextView7;

  /**
   * line1 and line2 are declared as LinearLayout. If the layout gives either id to a different
   * view class, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final LinearLayout line2;

  /**
   * The title images and the type containers form two matching sets of six, with suffixes 12, 30,
   * 365, 52, Fix and Free. Each entry is its own field, not a list element, so adding an entry
   * means a new field, constructor parameter and lookup in bind.
   */
  @NonNull
  public final ImageView title12;

  @NonNull
  public final ImageView title30;

  @NonNull
  public final ImageView title365;

  @NonNull
  public final ImageView title52;

  @NonNull
  public final ImageView titleFix;

  @NonNull
  public final ImageView titleFree;

  /**
   * The type containers are plain ConstraintLayout references. This class attaches no listeners or
   * state to them.
   */
  @NonNull
  public final ConstraintLayout type12Month;

  @NonNull
  public final ConstraintLayout type30day;

  @NonNull
  public final ConstraintLayout type365day;

  @NonNull
  public final ConstraintLayout type52Week;

  @NonNull
  public final ConstraintLayout typeFix;

  @NonNull
  public final ConstraintLayout typeFree;

  /**
   * Private, so instances come only from bind, which guarantees that every argument is non-null.
   */
  private DialogSelectSavingsTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView fontTextView7,
      @NonNull LinearLayout line1, @NonNull LinearLayout line2, @NonNull ImageView title12,
      @NonNull ImageView title30, @NonNull ImageView title365, @NonNull ImageView title52,
      @NonNull ImageView titleFix, @NonNull ImageView titleFree,
      @NonNull ConstraintLayout type12Month, @NonNull ConstraintLayout type30day,
      @NonNull ConstraintLayout type365day, @NonNull ConstraintLayout type52Week,
      @NonNull ConstraintLayout typeFix, @NonNull ConstraintLayout typeFree) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.fontTextView7 = fontTextView7;
    this.line1 = line1;
    this.line2 = line2;
    this.title12 = title12;
    this.title30 = title30;
    this.title365 = title365;
    this.title52 = title52;
    this.titleFix = titleFix;
    this.titleFree = titleFree;
    this.type12Month = type12Month;
    this.type30day = type30day;
    this.type365day = type365day;
    this.type52Week = type52Week;
    this.typeFix = typeFix;
    this.typeFree = typeFree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectSavingsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectSavingsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only so the inflater can build layout params; it is attached separately
    // below. A null parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.dialog_select_savings_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectSavingsTypeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Example: if title_fix is absent, id holds R.id.title_fix at the break. The eight views found
    // before it are discarded, because no binding is built.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fontTextView7;
      TextView fontTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView7 == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.title_12;
      ImageView title12 = ViewBindings.findChildViewById(rootView, id);
      if (title12 == null) {
        break missingId;
      }

      id = R.id.title_30;
      ImageView title30 = ViewBindings.findChildViewById(rootView, id);
      if (title30 == null) {
        break missingId;
      }

      id = R.id.title_365;
      ImageView title365 = ViewBindings.findChildViewById(rootView, id);
      if (title365 == null) {
        break missingId;
      }

      id = R.id.title_52;
      ImageView title52 = ViewBindings.findChildViewById(rootView, id);
      if (title52 == null) {
        break missingId;
      }

      id = R.id.title_fix;
      ImageView titleFix = ViewBindings.findChildViewById(rootView, id);
      if (titleFix == null) {
        break missingId;
      }

      id = R.id.title_free;
      ImageView titleFree = ViewBindings.findChildViewById(rootView, id);
      if (titleFree == null) {
        break missingId;
      }

      // From here on, each type container is looked up after its title image, so a layout missing
      // both kinds of view reports a title id first.
      id = R.id.type12Month;
      ConstraintLayout type12Month = ViewBindings.findChildViewById(rootView, id);
      if (type12Month == null) {
        break missingId;
      }

      id = R.id.type30day;
      ConstraintLayout type30day = ViewBindings.findChildViewById(rootView, id);
      if (type30day == null) {
        break missingId;
      }

      id = R.id.type365day;
      ConstraintLayout type365day = ViewBindings.findChildViewById(rootView, id);
      if (type365day == null) {
        break missingId;
      }

      id = R.id.type52Week;
      ConstraintLayout type52Week = ViewBindings.findChildViewById(rootView, id);
      if (type52Week == null) {
        break missingId;
      }

      id = R.id.typeFix;
      ConstraintLayout typeFix = ViewBindings.findChildViewById(rootView, id);
      if (typeFix == null) {
        break missingId;
      }

      id = R.id.typeFree;
      ConstraintLayout typeFree = ViewBindings.findChildViewById(rootView, id);
      if (typeFree == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException, even though every child id was found.
      return new DialogSelectSavingsTypeBinding((ConstraintLayout) rootView, contentLayout,
          fontTextView7, line1, line2, title12, title30, title365, title52, titleFix, titleFree,
          type12Month, type30day, type365day, type52Week, typeFix, typeFree);
    }
    // The resource name, not the raw integer, goes into the message so the failing id can be read
    // directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
