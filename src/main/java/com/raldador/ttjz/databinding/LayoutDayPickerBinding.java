/*
 * Wraps the layout_day_picker layout: its root ConstraintLayout, three background views, a
 * RecyclerView and six selectedWeekBg views. inflate inflates without attaching, adds the root to
 * the parent when asked, then calls bind. bind checks all ten ids in a fixed order and either
 * returns a fully filled object or throws a NullPointerException naming the first missing id.
 * Every field is final and non-null once the object exists.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class LayoutDayPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  @NonNull
  public final View bg3;

  @NonNull
  public final RecyclerView dayRecycler;

  /**
   * The six selectedWeekBg views are separate fields numbered 1 to 6, not an array, so code that
   * works on them by index has to map each number to its field itself.
   */
  @NonNull
  public final View selectedWeekBg1;

  @NonNull
  public final View selectedWeekBg2;

  @NonNull
  public final View selectedWeekBg3;

  @NonNull
  public final View selectedWeekBg4;

  @NonNull
  public final View selectedWeekBg5;

  @NonNull
  public final View selectedWeekBg6;

  /**
   * Only bind calls this; the six selectedWeekBg arguments are positional and must stay in 1 to 6
   * order or the fields get the wrong views.
   */
  private LayoutDayPickerBinding(@NonNull ConstraintLayout rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull View bg3, @NonNull RecyclerView dayRecycler,
      @NonNull View selectedWeekBg1, @NonNull View selectedWeekBg2, @NonNull View selectedWeekBg3,
      @NonNull View selectedWeekBg4, @NonNull View selectedWeekBg5,
      @NonNull View selectedWeekBg6) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.bg3 = bg3;
    this.dayRecycler = dayRecycler;
    this.selectedWeekBg1 = selectedWeekBg1;
    this.selectedWeekBg2 = selectedWeekBg2;
    this.selectedWeekBg3 = selectedWeekBg3;
    this.selectedWeekBg4 = selectedWeekBg4;
    this.selectedWeekBg5 = selectedWeekBg5;
    this.selectedWeekBg6 = selectedWeekBg6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDayPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the layout's own root comes back; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_day_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout inflated from this layout, or the cast at construction
   * throws ClassCastException.
   */
  @NonNull
  public static LayoutDayPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.dayRecycler;
      // The result is cast to RecyclerView on assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking out.
      RecyclerView dayRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dayRecycler == null) {
        break missingId;
      }

      // The six week backgrounds are checked in number order, so if selectedWeekBg3 and
      // selectedWeekBg5 are both absent, the error names selectedWeekBg3.
      id = R.id.selectedWeekBg1;
      View selectedWeekBg1 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg1 == null) {
        break missingId;
      }

      id = R.id.selectedWeekBg2;
      View selectedWeekBg2 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg2 == null) {
        break missingId;
      }

      id = R.id.selectedWeekBg3;
      View selectedWeekBg3 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg3 == null) {
        break missingId;
      }

      id = R.id.selectedWeekBg4;
      View selectedWeekBg4 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg4 == null) {
        break missingId;
      }

      id = R.id.selectedWeekBg5;
      View selectedWeekBg5 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg5 == null) {
        break missingId;
      }

      id = R.id.selectedWeekBg6;
      View selectedWeekBg6 = ViewBindings.findChildViewById(rootView, id);
      if (selectedWeekBg6 == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new LayoutDayPickerBinding((ConstraintLayout) rootView, bg1, bg2, bg3, dayRecycler,
          selectedWeekBg1, selectedWeekBg2, selectedWeekBg3, selectedWeekBg4, selectedWeekBg5,
          selectedWeekBg6);
    }
    // id still holds the last id tried, which is the missing one, and is resolved to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
