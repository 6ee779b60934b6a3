/*
 * Binds the views of the activity_timer_edit layout to typed public fields, so callers read fields
 * instead of looking views up by id themselves. Both inflate overloads end in bind, and callers
 * holding an already inflated root can call bind directly. bind resolves each id below the root in
 * a fixed order and wraps the layout_title view in a nested LayoutTitleGreenBinding. Only after
 * every lookup succeeds does it call the private constructor, so a returned binding never holds a
 * null field. The first id that cannot be found aborts bind with a NullPointerException naming
 * that id.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

/**
 * Instances come only from bind through the private constructor, and every field is final and set
 * once, so a binding stays tied to the views that were found at bind time.
 */
public final class ActivityTimerEditBinding implements ViewBinding {
  /**
   * The root view passed to bind, kept private and handed out by getRoot so callers can attach or
   * display the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText amountAmount;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final View amountView;

  @NonNull
  public final TextView assetsText;

  @NonNull
  public final TextView assetsTitle;

  @NonNull
  public final View assetsView;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final View currencyView;

  @NonNull
  public final ImageView dateSelectImg;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final View dateView;

  @NonNull
  public final TextView deleteText;

  /**
   * Typed as the project's SpringLayout, so the lookup in bind casts the found view to that class.
   */
  @NonNull
  public final SpringLayout layout;

  /**
   * Holds the nested binding built from the view with id layout_title, not a view; that view's
   * children are reached through this object.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final TextView ledgerText;

  @NonNull
  public final TextView ledgerTitle;

  @NonNull
  public final View ledgerView;

  @NonNull
  public final ImageView longSelectImg;

  @NonNull
  public final TextView longText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final View periodView;

  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView remarkTitle;

  @NonNull
  public final View remarkView;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView typeTitle;

  @NonNull
  public final View typeView;

  private ActivityTimerEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText amountAmount, @NonNull TextView amountText, @NonNull TextView amountTitle,
      @NonNull View amountView, @NonNull TextView assetsText, @NonNull TextView assetsTitle,
      @NonNull View assetsView, @NonNull TextView currencyText, @NonNull TextView currencyTitle,
      @NonNull View currencyView, @NonNull ImageView dateSelectImg, @NonNull TextView dateText,
      @NonNull TextView dateTitle, @NonNull View dateView, @NonNull TextView deleteText,
      @NonNull SpringLayout layout, @NonNull LayoutTitleGreenBinding layoutTitle,
      @NonNull TextView ledgerText, @NonNull TextView ledgerTitle, @NonNull View ledgerView,
      @NonNull ImageView longSelectImg, @NonNull TextView longText, @NonNull TextView periodText,
      @NonNull TextView periodTitle, @NonNull View periodView, @NonNull EditText remarkText,
      @NonNull TextView remarkTitle, @NonNull View remarkView, @NonNull TextView saveText,
      @NonNull TextView sureText, @NonNull TextView typeText, @NonNull TextView typeTitle,
      @NonNull View typeView) {
    this.rootView = rootView;
    this.amountAmount = amountAmount;
    this.amountText = amountText;
    this.amountTitle = amountTitle;
    this.amountView = amountView;
    this.assetsText = assetsText;
    this.assetsTitle = assetsTitle;
    this.assetsView = assetsView;
    this.currencyText = currencyText;
    this.currencyTitle = currencyTitle;
    this.currencyView = currencyView;
    this.dateSelectImg = dateSelectImg;
    this.dateText = dateText;
    this.dateTitle = dateTitle;
    this.dateView = dateView;
    this.deleteText = deleteText;
    this.layout = layout;
    this.layoutTitle = layoutTitle;
    this.ledgerText = ledgerText;
    this.ledgerTitle = ledgerTitle;
    this.ledgerView = ledgerView;
    this.longSelectImg = longSelectImg;
    this.longText = longText;
    this.periodText = periodText;
    this.periodTitle = periodTitle;
    this.periodView = periodView;
    this.remarkText = remarkText;
    this.remarkTitle = remarkTitle;
    this.remarkView = remarkView;
    this.saveText = saveText;
    this.sureText = sureText;
    this.typeText = typeText;
    this.typeTitle = typeTitle;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTimerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies layout params during inflation; attachToParent set to true
   * requires a non-null parent, or addView below throws NullPointerException.
   */
  @NonNull
  public static ActivityTimerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view by hand below makes inflate return the layout root
    // itself rather than the parent, and that root is what bind must start from.
    View root = inflater.inflate(R.layout.activity_timer_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after attachToParent was true, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains these ids, not only a root fresh from inflate.
   */
  @NonNull
  public static ActivityTimerEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Each lookup stores its id in id before searching, so whichever check breaks leaves id naming
    // the absent view; on success the method returns from inside the block and never reaches the
    // throw below.
    missingId: {
      id = R.id.amountAmount;
      // findChildViewById searches below rootView and its generic result is cast to the local's
      // type, so a view with the right id but another class fails here with ClassCastException
      // instead of the missing-view error.
      EditText amountAmount = ViewBindings.findChildViewById(rootView, id);
      if (amountAmount == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.amountView;
      View amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.assetsText;
      TextView assetsText = ViewBindings.findChildViewById(rootView, id);
      if (assetsText == null) {
        break missingId;
      }

      id = R.id.assetsTitle;
      TextView assetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetsTitle == null) {
        break missingId;
      }

      id = R.id.assetsView;
      View assetsView = ViewBindings.findChildViewById(rootView, id);
      if (assetsView == null) {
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

      id = R.id.currencyView;
      View currencyView = ViewBindings.findChildViewById(rootView, id);
      if (currencyView == null) {
        break missingId;
      }

      id = R.id.dateSelectImg;
      ImageView dateSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectImg == null) {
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

      id = R.id.dateView;
      View dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.deleteText;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The lookup uses the id layout_title while the field is named layoutTitle; only the id has
      // to match the layout.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The view is wrapped only after its null check, so LayoutTitleGreenBinding.bind never
      // receives null from this call.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.ledgerText;
      TextView ledgerText = ViewBindings.findChildViewById(rootView, id);
      if (ledgerText == null) {
        break missingId;
      }

      id = R.id.ledgerTitle;
      TextView ledgerTitle = ViewBindings.findChildViewById(rootView, id);
      if (ledgerTitle == null) {
        break missingId;
      }

      id = R.id.ledgerView;
      View ledgerView = ViewBindings.findChildViewById(rootView, id);
      if (ledgerView == null) {
        break missingId;
      }

      id = R.id.longSelectImg;
      ImageView longSelectImg = ViewBindings.findChildViewById(rootView, id);
      if (longSelectImg == null) {
        break missingId;
      }

      id = R.id.longText;
      TextView longText = ViewBindings.findChildViewById(rootView, id);
      if (longText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.periodTitle;
      TextView periodTitle = ViewBindings.findChildViewById(rootView, id);
      if (periodTitle == null) {
        break missingId;
      }

      id = R.id.periodView;
      View periodView = ViewBindings.findChildViewById(rootView, id);
      if (periodView == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.remarkTitle;
      TextView remarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitle == null) {
        break missingId;
      }

      id = R.id.remarkView;
      View remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.saveText;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.sureText;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.typeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      id = R.id.typeView;
      View typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityTimerEditBinding((ConstraintLayout) rootView, amountAmount, amountText,
          amountTitle, amountView, assetsText, assetsTitle, assetsView, currencyText, currencyTitle,
          currencyView, dateSelectImg, dateText, dateTitle, dateView, deleteText, layout,
          binding_layoutTitle, ledgerText, ledgerTitle, ledgerView, longSelectImg, longText,
          periodText, periodTitle, periodView, remarkText, remarkTitle, remarkView, saveText,
          sureText, typeText, typeTitle, typeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // typeView alone were absent, the message would carry the name of R.id.typeView rather than a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Apart from the return inside the block, this throw is the only exit, so no partly filled
    // binding ever leaves bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
