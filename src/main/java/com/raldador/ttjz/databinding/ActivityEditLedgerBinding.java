/*
 * Gives typed access to the views of the edit-ledger layout, among them a RecyclerView, a
 * SwitchCompat, an EditText and the project's HorizontalSpringLayout. inflate builds the view tree
 * and passes it to bind. bind finds every required view by id in a fixed order, wraps the title
 * area in a LayoutTitleGreenBinding and then constructs the instance. If any id is not found, bind
 * throws a NullPointerException naming that id instead of returning a partial binding.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.HorizontalSpringLayout;

/**
 * Built only through bind, because the constructor is private. The fields are final and are never
 * reassigned.
 */
public final class ActivityEditLedgerBinding implements ViewBinding {
  /**
   * Root of the bound tree. The cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView coverRecycler;

  @NonNull
  public final TextView coverTitle;

  @NonNull
  public final View currencyBg;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final View dateBg;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final View defaultBg;

  @NonNull
  public final SwitchCompat defaultSwitch;

  @NonNull
  public final TextView defaultTitle;

  @NonNull
  public final TextView defaultTitle2;

  @NonNull
  public final TextView defaultTitle3;

  @NonNull
  public final ImageView ivMoneyIcon;

  /**
   * Declared as HorizontalSpringLayout, so the view under id layout must be that class or a
   * subclass. Otherwise the implicit cast of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final HorizontalSpringLayout layout;

  /**
   * Child binding created from the view under id layout_title, which is a different resource from
   * the id layout bound just above it.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View nameBg;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView saveText;

  /**
   * Does assignment only. bind has already rejected every null before calling it.
   */
  private ActivityEditLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView coverRecycler, @NonNull TextView coverTitle, @NonNull View currencyBg,
      @NonNull TextView currencyText, @NonNull TextView currencyTitle, @NonNull View dateBg,
      @NonNull TextView dateText, @NonNull TextView dateTitle, @NonNull View defaultBg,
      @NonNull SwitchCompat defaultSwitch, @NonNull TextView defaultTitle,
      @NonNull TextView defaultTitle2, @NonNull TextView defaultTitle3,
      @NonNull ImageView ivMoneyIcon, @NonNull HorizontalSpringLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View nameBg, @NonNull EditText nameEdit,
      @NonNull TextView nameTitle, @NonNull TextView numText, @NonNull TextView saveText) {
    this.rootView = rootView;
    this.coverRecycler = coverRecycler;
    this.coverTitle = coverTitle;
    this.currencyBg = currencyBg;
    this.currencyText = currencyText;
    this.currencyTitle = currencyTitle;
    this.dateBg = dateBg;
    this.dateText = dateText;
    this.dateTitle = dateTitle;
    this.defaultBg = defaultBg;
    this.defaultSwitch = defaultSwitch;
    this.defaultTitle = defaultTitle;
    this.defaultTitle2 = defaultTitle2;
    this.defaultTitle3 = defaultTitle3;
    this.ivMoneyIcon = ivMoneyIcon;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.nameBg = nameBg;
    this.nameEdit = nameEdit;
    this.nameTitle = nameTitle;
    this.numText = numText;
    this.saveText = saveText;
  }

  /**
   * Returns the root that bind was given, as ViewBinding requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and attachToParent false.
   */
  @NonNull
  public static ActivityEditLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Never lets the inflater attach. When asked to attach, it adds the root to parent itself before
   * binding.
   */
  @NonNull
  public static ActivityEditLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_ledger, parent, false);
    // Needs a non-null parent whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Either returns a binding with all 21 views found or throws. The only return is at the end of
   * the block below.
   */
  @NonNull
  public static ActivityEditLedgerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id naming the missing view. Falling past the
    // block therefore always means failure.
    missingId: {
      id = R.id.coverRecycler;
      RecyclerView coverRecycler = ViewBindings.findChildViewById(rootView, id);
      if (coverRecycler == null) {
        break missingId;
      }

      id = R.id.coverTitle;
      TextView coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      id = R.id.currencyBg;
      View currencyBg = ViewBindings.findChildViewById(rootView, id);
      if (currencyBg == null) {
        break missingId;
      }

      id = R.id.currencyText;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.currencyTitle;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.dateBg;
      View dateBg = ViewBindings.findChildViewById(rootView, id);
      if (dateBg == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.dateTitle;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.defaultBg;
      View defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.defaultSwitch;
      SwitchCompat defaultSwitch = ViewBindings.findChildViewById(rootView, id);
      if (defaultSwitch == null) {
        break missingId;
      }

      id = R.id.defaultTitle;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.defaultTitle2;
      TextView defaultTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle2 == null) {
        break missingId;
      }

      id = R.id.defaultTitle3;
      TextView defaultTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle3 == null) {
        break missingId;
      }

      id = R.id.ivMoneyIcon;
      ImageView ivMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMoneyIcon == null) {
        break missingId;
      }

      // If every view up to ivMoneyIcon is found but none has id layout, id holds R.id.layout at
      // the break and the message names it.
      id = R.id.layout;
      HorizontalSpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The title view is wrapped only after its null check, so LayoutTitleGreenBinding.bind
      // always receives a found view.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.nameBg;
      View nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.nameEdit;
      EditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      // Runs only after all lookups succeed. The cast to ConstraintLayout fails if the root is
      // another type.
      return new ActivityEditLedgerBinding((ConstraintLayout) rootView, coverRecycler, coverTitle,
          currencyBg, currencyText, currencyTitle, dateBg, dateText, dateTitle, defaultBg,
          defaultSwitch, defaultTitle, defaultTitle2, defaultTitle3, ivMoneyIcon, layout,
          binding_layoutTitle, nameBg, nameEdit, nameTitle, numText, saveText);
    }
    // Converts the numeric id into its resource name, of the form package:id/entry, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
