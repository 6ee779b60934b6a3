/*
 * Binds the public-ledger edit screen's layout to typed fields. The two `inflate` overloads both
 * end in `bind`. `bind` resolves each required child by ID in declaration order and wraps the
 * included title bar in a `LayoutTitleGreenBinding`. The first missing ID aborts the lookup and is
 * reported by resource name in a `NullPointerException`. A completed lookup passes every view to
 * the private constructor, so each field of a returned binding is non-null.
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

/**
 * Created only by `bind` or `inflate`; its final fields keep pointing at the views found at bind
 * time.
 */
public final class ActivityEditPublicLedgerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adminName;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView inviteText;

  /**
   * Wraps the included title layout rather than exposing its root view directly.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView ledgerName;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView memberTitle;

  @NonNull
  public final ImageView moreBtn;

  /**
   * Typed as `ConstraintLayout`, so the view with ID `nameBg` must be one for the assignment in
   * `bind` to succeed.
   */
  @NonNull
  public final ConstraintLayout nameBg;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final View popWindowBg;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Stores already-verified views; callers outside this class cannot construct it.
   */
  private ActivityEditPublicLedgerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adminName, @NonNull TextView createTime, @NonNull TextView inviteText,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull TextView ledgerName, @NonNull View line1,
      @NonNull View line2, @NonNull TextView memberTitle, @NonNull ImageView moreBtn,
      @NonNull ConstraintLayout nameBg, @NonNull TextView nameTitle, @NonNull View popWindowBg,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.adminName = adminName;
    this.createTime = createTime;
    this.inviteText = inviteText;
    this.layoutTitle = layoutTitle;
    this.ledgerName = ledgerName;
    this.line1 = line1;
    this.line2 = line2;
    this.memberTitle = memberTitle;
    this.moreBtn = moreBtn;
    this.nameBg = nameBg;
    this.nameTitle = nameTitle;
    this.popWindowBg = popWindowBg;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating without a container: no parent layout parameters are applied and
   * nothing is attached.
   */
  @NonNull
  public static ActivityEditPublicLedgerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null `parent` is allowed only when `attachToParent` is false, since attaching calls
   * `parent.addView`.
   */
  @NonNull
  public static ActivityEditPublicLedgerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attaching, if requested, follows
    // as a separate step.
    View root = inflater.inflate(R.layout.activity_edit_public_ledger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order with `id` updated first, so the exception always names the earliest
   * missing view. For example, if `admin_name` is present but `create_time` is absent, the block
   * breaks there and the message names `create_time`.
   */
  @NonNull
  public static ActivityEditPublicLedgerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.admin_name;
      TextView adminName = ViewBindings.findChildViewById(rootView, id);
      if (adminName == null) {
        break missingId;
      }

      id = R.id.create_time;
      TextView createTime = ViewBindings.findChildViewById(rootView, id);
      if (createTime == null) {
        break missingId;
      }

      id = R.id.inviteText;
      TextView inviteText = ViewBindings.findChildViewById(rootView, id);
      if (inviteText == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The included title view is converted to its own binding before the remaining lookups
      // continue.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.ledger_name;
      TextView ledgerName = ViewBindings.findChildViewById(rootView, id);
      if (ledgerName == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.memberTitle;
      TextView memberTitle = ViewBindings.findChildViewById(rootView, id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.nameBg;
      ConstraintLayout nameBg = ViewBindings.findChildViewById(rootView, id);
      if (nameBg == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.pop_window_bg;
      View popWindowBg = ViewBindings.findChildViewById(rootView, id);
      if (popWindowBg == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Only reached after every lookup succeeded; the root is cast to `ConstraintLayout`, which
      // the layout's root element must be.
      return new ActivityEditPublicLedgerBinding((ConstraintLayout) rootView, adminName, createTime,
          inviteText, binding_layoutTitle, ledgerName, line1, line2, memberTitle, moreBtn, nameBg,
          nameTitle, popWindowBg, recycler);
    }
    // Reached only by a `break`; `id` holds the missing view's ID, resolved here to a resource
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
