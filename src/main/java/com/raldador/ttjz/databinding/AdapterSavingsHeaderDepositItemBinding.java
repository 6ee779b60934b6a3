/*
 * Holds references to the fifteen child views of the adapter_savings_header_deposit_item layout,
 * so callers read fields instead of searching the tree. Both inflate overloads end in bind, and
 * bind is the only caller of the private constructor. bind resolves every child before the object
 * exists, so a returned instance never has a null field. The object keeps only these view
 * references and holds no other state.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class AdapterSavingsHeaderDepositItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final View bgCoverImg;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView dayNumTv;

  @NonNull
  public final TextView depositName;

  @NonNull
  public final ImageView editImg;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView leftTxt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView saveTxt;

  @NonNull
  public final TextView scheduleTv;

  @NonNull
  public final TextView symbolTv;

  /**
   * Despite its name, this is looked up among the root's children by id rather than being the root
   * itself, so it is a separate ConstraintLayout from rootView.
   */
  @NonNull
  public final ConstraintLayout top;

  private AdapterSavingsHeaderDepositItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountTv, @NonNull View bgCoverImg, @NonNull ShapeableImageView coverImg,
      @NonNull TextView dateTv, @NonNull TextView dayNumTv, @NonNull TextView depositName,
      @NonNull ImageView editImg, @NonNull ImageView image13, @NonNull ImageView imageView9,
      @NonNull TextView leftTxt, @NonNull ProgressBar progressBar, @NonNull TextView saveTxt,
      @NonNull TextView scheduleTv, @NonNull TextView symbolTv, @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.amountTv = amountTv;
    this.bgCoverImg = bgCoverImg;
    this.coverImg = coverImg;
    this.dateTv = dateTv;
    this.dayNumTv = dayNumTv;
    this.depositName = depositName;
    this.editImg = editImg;
    this.image13 = image13;
    this.imageView9 = imageView9;
    this.leftTxt = leftTxt;
    this.progressBar = progressBar;
    this.saveTxt = saveTxt;
    this.scheduleTv = scheduleTv;
    this.symbolTv = symbolTv;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSavingsHeaderDepositItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSavingsHeaderDepositItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, which
    // bind needs; parent is still passed so suitable layout params are built.
    View root = inflater.inflate(R.layout.adapter_savings_header_deposit_item, parent, false);
    // Here parent is dereferenced, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSavingsHeaderDepositItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view; if
    // only dateTv is missing, three lookups succeed, id holds R.id.dateTv at the break, and no
    // later id is tried.
    missingId: {
      id = R.id.amountTv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.bg_cover_img;
      View bgCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImg == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.dateTv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.dayNumTv;
      TextView dayNumTv = ViewBindings.findChildViewById(rootView, id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.depositName;
      TextView depositName = ViewBindings.findChildViewById(rootView, id);
      if (depositName == null) {
        break missingId;
      }

      id = R.id.editImg;
      ImageView editImg = ViewBindings.findChildViewById(rootView, id);
      if (editImg == null) {
        break missingId;
      }

      id = R.id.image13;
      ImageView image13 = ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.leftTxt;
      TextView leftTxt = ViewBindings.findChildViewById(rootView, id);
      if (leftTxt == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saveTxt;
      TextView saveTxt = ViewBindings.findChildViewById(rootView, id);
      if (saveTxt == null) {
        break missingId;
      }

      id = R.id.scheduleTv;
      TextView scheduleTv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTv == null) {
        break missingId;
      }

      id = R.id.symbolTv;
      TextView symbolTv = ViewBindings.findChildViewById(rootView, id);
      if (symbolTv == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast assumes the layout's root is
      // a ConstraintLayout and throws ClassCastException for any other root type.
      return new AdapterSavingsHeaderDepositItemBinding((ConstraintLayout) rootView, amountTv,
          bgCoverImg, coverImg, dateTv, dayNumTv, depositName, editImg, image13, imageView9,
          leftTxt, progressBar, saveTxt, scheduleTv, symbolTv, top);
    }
    // getResourceName yields a name of the form package:id/entry, so the dateTv case above gives a
    // message ending in id/dateTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
