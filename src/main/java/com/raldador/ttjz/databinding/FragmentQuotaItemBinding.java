/*
 * Binds the fragment_quota_item layout, a ConstraintLayout root whose text views and one image
 * view are found by id and kept as public final fields. inflate inflates the layout without
 * attaching it, optionally adds it to the parent, then calls bind. bind checks each listed id in
 * turn. It either builds the binding from all of them or throws, naming the first one it could not
 * find.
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

/**
 * Holds references only and does not copy the views, so a change made through a field shows in the
 * inflated layout.
 */
public final class FragmentQuotaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final TextView endDescTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView fontTextView10;

  @NonNull
  public final TextView fontTextView11;

  @NonNull
  public final TextView fontTextView8;

  @NonNull
  public final TextView fontTextView9;

  @NonNull
  public final TextView scTitle;

  /**
   * The only ImageView among the bound children; every other child field is a TextView.
   */
  @NonNull
  public final ImageView selectDate;

  @NonNull
  public final TextView sst;

  @NonNull
  public final TextView startAmountEditTv;

  @NonNull
  public final TextView startTimeTv;

  /**
   * Private, so instances come only from bind, after every child lookup has returned a non-null
   * view.
   */
  private FragmentQuotaItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dayTv,
      @NonNull TextView durationTv, @NonNull TextView endDescTv, @NonNull TextView endTimeTv,
      @NonNull TextView fontTextView10, @NonNull TextView fontTextView11,
      @NonNull TextView fontTextView8, @NonNull TextView fontTextView9, @NonNull TextView scTitle,
      @NonNull ImageView selectDate, @NonNull TextView sst, @NonNull TextView startAmountEditTv,
      @NonNull TextView startTimeTv) {
    this.rootView = rootView;
    this.dayTv = dayTv;
    this.durationTv = durationTv;
    this.endDescTv = endDescTv;
    this.endTimeTv = endTimeTv;
    this.fontTextView10 = fontTextView10;
    this.fontTextView11 = fontTextView11;
    this.fontTextView8 = fontTextView8;
    this.fontTextView9 = fontTextView9;
    this.scTitle = scTitle;
    this.selectDate = selectDate;
    this.sst = sst;
    this.startAmountEditTv = startAmountEditTv;
    this.startTimeTv = startTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentQuotaItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater would return the parent,
    // not the layout's own root, and bind needs that root. Attaching is done afterwards by
    // addView.
    View root = inflater.inflate(R.layout.fragment_quota_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run in field order, and id is set before each one so that a break carries the id
      // of the view just missed.
      id = R.id.dayTv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.durationTv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.endDescTv;
      TextView endDescTv = ViewBindings.findChildViewById(rootView, id);
      if (endDescTv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.fontTextView10;
      TextView fontTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView10 == null) {
        break missingId;
      }

      id = R.id.fontTextView11;
      TextView fontTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView11 == null) {
        break missingId;
      }

      id = R.id.fontTextView8;
      TextView fontTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView8 == null) {
        break missingId;
      }

      id = R.id.fontTextView9;
      TextView fontTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView9 == null) {
        break missingId;
      }

      id = R.id.scTitle;
      TextView scTitle = ViewBindings.findChildViewById(rootView, id);
      if (scTitle == null) {
        break missingId;
      }

      id = R.id.selectDate;
      ImageView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.sst;
      TextView sst = ViewBindings.findChildViewById(rootView, id);
      if (sst == null) {
        break missingId;
      }

      id = R.id.startAmountEditTv;
      TextView startAmountEditTv = ViewBindings.findChildViewById(rootView, id);
      if (startAmountEditTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root cast throws ClassCastException if the
      // view passed in is not a ConstraintLayout.
      return new FragmentQuotaItemBinding((ConstraintLayout) rootView, dayTv, durationTv,
          endDescTv, endTimeTv, fontTextView10, fontTextView11, fontTextView8, fontTextView9,
          scTitle, selectDate, sst, startAmountEditTv, startTimeTv);
    }
    // Reached only through a break. Example: if dayTv and durationTv exist but endDescTv does not,
    // id holds R.id.endDescTv here and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
