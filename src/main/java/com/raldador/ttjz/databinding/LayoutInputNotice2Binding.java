/*
 * Maps the children of the layout_input_notice2 layout to typed fields, among them a RecyclerView
 * and a SpringLayout from the app's own utils package. inflate creates the root without attaching,
 * adds it to the parent only on request, and then calls bind. bind resolves nine ids in a fixed
 * order. It returns a binding only if all nine resolve, and otherwise throws an exception naming
 * the first id that failed.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class LayoutInputNotice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  /**
   * Declared with the concrete SpringLayout type, so the view found under R.id.layout must be that
   * class or a subclass.
   */
  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Field and id keep the spelling secletSecond; renaming one without the layout's id would break
   * the R.id.secletSecond lookup below.
   */
  @NonNull
  public final TextView secletSecond;

  @NonNull
  public final TextView selectFirst;

  @NonNull
  public final ImageView titleImg;

  /**
   * view, view1 and view2 are typed as plain View, so any widget class in the layout satisfies
   * these lookups.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private LayoutInputNotice2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull SpringLayout layout, @NonNull RecyclerView recycler, @NonNull TextView secletSecond,
      @NonNull TextView selectFirst, @NonNull ImageView titleImg, @NonNull View view,
      @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.content = content;
    this.layout = layout;
    this.recycler = recycler;
    this.secletSecond = secletSecond;
    this.selectFirst = selectFirst;
    this.titleImg = titleImg;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputNotice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputNotice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.layout_input_notice2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputNotice2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run content, layout, recycler, secletSecond, selectFirst, titleImg, view, view1,
      // view2. The first null decides the id in the error message.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.layout;
      // The generic findChildViewById result is cast on assignment, so a view with this id of
      // another class throws ClassCastException rather than the missing-view error.
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The RecyclerView is only bound here; any adapter or layout manager has to be set by the
      // caller.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.secletSecond;
      TextView secletSecond = ViewBindings.findChildViewById(rootView, id);
      if (secletSecond == null) {
        break missingId;
      }

      id = R.id.selectFirst;
      TextView selectFirst = ViewBindings.findChildViewById(rootView, id);
      if (selectFirst == null) {
        break missingId;
      }

      id = R.id.titleImg;
      ImageView titleImg = ViewBindings.findChildViewById(rootView, id);
      if (titleImg == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Casts the root, which must be a ConstraintLayout. Each argument is non-null because every
      // null result left the block before this point.
      return new LayoutInputNotice2Binding((ConstraintLayout) rootView, content, layout, recycler,
          secletSecond, selectFirst, titleImg, view, view1, view2);
    }
    // For example, if recycler is missing, id still holds R.id.recycler, and the message carries
    // its package:id/recycler name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
