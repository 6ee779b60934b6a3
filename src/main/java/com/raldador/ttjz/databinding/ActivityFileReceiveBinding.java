/*
 * Gives typed access to the views of the activity_file_receive layout. inflate builds the view
 * tree and passes its root to bind, which looks up seven required child views by id and hands
 * them, with the root, to the private constructor. The included title layout is kept as a nested
 * LayoutTitleGreenBinding rather than a raw View. All fields are final and set once, so a binding
 * stays tied to the one tree it was built from; binding a new tree means calling inflate or bind
 * again.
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

public final class ActivityFileReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView title;

  private ActivityFileReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ImageView fileImg, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull TextView inputText, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.fileImg = fileImg;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.inputText = inputText;
    this.layoutTitle = layoutTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the inflated root. Attaching is done by hand below, so the result is the layout
    // root either way.
    View root = inflater.inflate(R.layout.activity_file_receive, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileReceiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first
    // missing view. The lookups run in a fixed order, and the constructor is reached only when all
    // seven are found.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.fileImg;
      ImageView fileImg = ViewBindings.findChildViewById(rootView, id);
      if (fileImg == null) {
        break missingId;
      }

      id = R.id.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.fileSize;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.inputText;
      TextView inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The caller gets this typed binding for the include, not the raw view found above.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new ActivityFileReceiveBinding((ConstraintLayout) rootView, bgView, fileImg, fileName,
          fileSize, inputText, binding_layoutTitle, title);
    }
    // Turns the numeric id into its package:type/entry resource name, so the error text names the
    // missing view readably instead of as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
