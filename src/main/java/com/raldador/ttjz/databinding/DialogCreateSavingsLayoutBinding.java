/*
 * Binds the dialog_create_savings_layout: a ShapeableImageView coverImg, an EditText nameText,
 * TextViews fontTextView6 and nextBtn, and ImageViews imageView8 and imageView9. An instance comes
 * only from inflate or bind, and bind validates all six ids before the private constructor runs.
 * The binding stores nothing but the view references, so any state lives in the views themselves.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogCreateSavingsLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final TextView fontTextView6;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  /**
   * Typed as EditText rather than TextView, so getText on it returns an Editable holding whatever
   * the user has entered.
   */
  @NonNull
  public final EditText nameText;

  @NonNull
  public final TextView nextBtn;

  private DialogCreateSavingsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView coverImg, @NonNull TextView fontTextView6,
      @NonNull ImageView imageView8, @NonNull ImageView imageView9, @NonNull EditText nameText,
      @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.coverImg = coverImg;
    this.fontTextView6 = fontTextView6;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.nameText = nameText;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateSavingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateSavingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns this layout's root rather than the parent;
    // attaching, when asked, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_create_savings_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateSavingsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in alphabetical order of field name, so a layout lacking both imageView8 and
    // nextBtn reports imageView8, the earlier one.
    missingId: {
      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.fontTextView6;
      TextView fontTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView6 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.nameText;
      EditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nextBtn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }

      // Every lookup succeeded; the rootView given to bind becomes the object getRoot returns, so
      // it must be a ConstraintLayout or the cast throws.
      return new DialogCreateSavingsLayoutBinding((ConstraintLayout) rootView, coverImg,
          fontTextView6, imageView8, imageView9, nameText, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
