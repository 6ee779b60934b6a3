/*
 * Gives typed handles to the activity_ledger_manager layout: a list of ledgers, create and join
 * text views, a notice area made of a Group, an image and a view, and the green title include.
 * inflate creates the tree and calls bind, which resolves the seven required ids one after another
 * and passes them to the private constructor. If any lookup returns null, bind stops there and
 * throws with that view's resource name. The fields are final, so a binding always refers to the
 * tree it was bound to.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;

public final class ActivityLedgerManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView createText;

  @NonNull
  public final TextView joinText;

  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final RecyclerView ledgerRecycler;

  /**
   * A ConstraintLayout Group: changing its visibility is applied by ConstraintLayout to the views
   * the group references in the layout.
   */
  @NonNull
  public final Group notice;

  @NonNull
  public final ImageView noticeImg;

  @NonNull
  public final View noticeView;

  private ActivityLedgerManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createText, @NonNull TextView joinText,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull RecyclerView ledgerRecycler,
      @NonNull Group notice, @NonNull ImageView noticeImg, @NonNull View noticeView) {
    this.rootView = rootView;
    this.createText = createText;
    this.joinText = joinText;
    this.layoutTitle = layoutTitle;
    this.ledgerRecycler = ledgerRecycler;
    this.notice = notice;
    this.noticeImg = noticeImg;
    this.noticeView = noticeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLedgerManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLedgerManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params while returning the
    // layout root itself; attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_ledger_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLedgerManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried in a fixed order, createText first and noticeView last, and the first null
    // result ends the block with that id kept for the message.
    missingId: {
      id = R.id.createText;
      TextView createText = ViewBindings.findChildViewById(rootView, id);
      if (createText == null) {
        break missingId;
      }

      id = R.id.joinText;
      TextView joinText = ViewBindings.findChildViewById(rootView, id);
      if (joinText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.ledgerRecycler;
      RecyclerView ledgerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (ledgerRecycler == null) {
        break missingId;
      }

      id = R.id.notice;
      // A Group is a View subclass, so it is found by id like any other child.
      Group notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.noticeImg;
      ImageView noticeImg = ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.noticeView;
      View noticeView = ViewBindings.findChildViewById(rootView, id);
      if (noticeView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; otherwise ClassCastException is thrown.
      return new ActivityLedgerManagerBinding((ConstraintLayout) rootView, createText, joinText,
          binding_layoutTitle, ledgerRecycler, notice, noticeImg, noticeView);
    }
    // For example, if ledgerRecycler is absent, the three earlier lookups succeed and the message
    // reports ledgerRecycler's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
