/*
 * Binds the activity_input_bill layout to typed fields: a list, a select-all image and text pair,
 * two text views, a background view and the shared title include. inflate creates the tree and
 * defers to bind, which resolves the seven child ids in a fixed order and either builds the
 * binding or throws naming the first id it could not find. The title include is exposed as its own
 * LayoutTitleGreenBinding, so callers reach the title's views through layoutTitle.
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

public final class ActivityInputBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView allText;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView selectAllText;

  @NonNull
  public final ImageView selectImg;

  private ActivityInputBillBinding(@NonNull ConstraintLayout rootView, @NonNull TextView allText,
      @NonNull View bgView, @NonNull TextView inputText,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull RecyclerView recycler,
      @NonNull TextView selectAllText, @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.allText = allText;
    this.bgView = bgView;
    this.inputText = inputText;
    this.layoutTitle = layoutTitle;
    this.recycler = recycler;
    this.selectAllText = selectAllText;
    this.selectImg = selectImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view by hand means the returned root
    // is always the inflated layout, never parent, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_input_bill, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputBillBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labelled block skips the constructor call and falls through to the
    // error path with id still holding the id that failed.
    missingId: {
      id = R.id.allText;
      TextView allText = ViewBindings.findChildViewById(rootView, id);
      if (allText == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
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
      // The nested binding is created only after the include root is confirmed non-null, so it is
      // never handed a null view.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.selectAllText;
      TextView selectAllText = ViewBindings.findChildViewById(rootView, id);
      if (selectAllText == null) {
        break missingId;
      }

      id = R.id.selectImg;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ActivityInputBillBinding((ConstraintLayout) rootView, allText, bgView, inputText,
          binding_layoutTitle, recycler, selectAllText, selectImg);
    }
    // Reached only through a break, so id is the first missing view in lookup order, and its
    // resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
