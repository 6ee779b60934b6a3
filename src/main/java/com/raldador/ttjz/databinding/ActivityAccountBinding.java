/*
 * Binds the views of the activity_account layout to typed fields. A caller either inflates the
 * layout through one of the two inflate methods, both of which end in bind, or passes an already
 * inflated root to bind directly. bind looks up each required child by resource id in a fixed
 * order. It stops at the first one that is absent and throws with that id's resource name;
 * otherwise it hands every found view to the private constructor. The resulting object only holds
 * references and keeps no other state.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.raldador.ttjz.R;

/**
 * Holds one final reference per required child view plus the root. Every field is set once in the
 * constructor, and none can be null once an instance exists: bind is the only code that calls the
 * private constructor, and it checks each lookup first.
 */
public final class ActivityAccountBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; the parent field below refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final TextView addText;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView cameraImg;

  @NonNull
  public final ImageView changeAccountImg;

  @NonNull
  public final ImageView changeWayImg;

  @NonNull
  public final TextView completeText;

  @NonNull
  public final View countBgView;

  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final TextView dotText;

  @NonNull
  public final ImageView expenditureImg;

  /**
   * Only the view is bound; nothing here sets an adapter or layout manager, so the caller must do
   * that before the list shows anything.
   */
  @NonNull
  public final RecyclerView historyRemarkRecyclerView;

  @NonNull
  public final View holderBg;

  @NonNull
  public final ImageView incomeImg;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View lineView;

  @NonNull
  public final ImageView loadingImg;

  @NonNull
  public final View markBgView;

  /**
   * A constraint Group is still a child view with its own id, so it is required and looked up like
   * the rest.
   */
  @NonNull
  public final Group notice;

  @NonNull
  public final ImageView noticeImg;

  @NonNull
  public final View noticeView;

  /**
   * num0 through num9 are ten separate required TextViews, each checked on its own in bind, so a
   * layout missing any single one of them fails.
   */
  @NonNull
  public final TextView num0;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView num3;

  @NonNull
  public final TextView num4;

  @NonNull
  public final TextView num5;

  @NonNull
  public final TextView num6;

  @NonNull
  public final TextView num7;

  @NonNull
  public final TextView num8;

  @NonNull
  public final TextView num9;

  @NonNull
  public final TextView numText;

  /**
   * Not a separate child: bind assigns the root itself here after casting it, so parent and
   * getRoot() return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final TextView reduceText;

  @NonNull
  public final ConstraintLayout remarkLayout;

  /**
   * The only EditText among the bound views; a layout that declares remarkText as a plain TextView
   * fails at the typed assignment in bind.
   */
  @NonNull
  public final EditText remarkText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View titleView;

  @NonNull
  public final ImageView todayImg;

  @NonNull
  public final TextView todayText;

  @NonNull
  public final View todayView;

  @NonNull
  public final ImageView tuantuanImg;

  /**
   * Bound as a bare ViewPager; no adapter is attached by this class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Only stores the references it is given; no checks happen here because bind has already
   * rejected every null before calling it.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView accountImg,
      @NonNull TextView addText, @NonNull ImageView backImg, @NonNull ImageView cameraImg,
      @NonNull ImageView changeAccountImg, @NonNull ImageView changeWayImg,
      @NonNull TextView completeText, @NonNull View countBgView,
      @NonNull ConstraintLayout countLayout, @NonNull TextView countText,
      @NonNull ImageView deleteImg, @NonNull TextView dotText, @NonNull ImageView expenditureImg,
      @NonNull RecyclerView historyRemarkRecyclerView, @NonNull View holderBg,
      @NonNull ImageView incomeImg, @NonNull ConstraintLayout layout, @NonNull View lineView,
      @NonNull ImageView loadingImg, @NonNull View markBgView, @NonNull Group notice,
      @NonNull ImageView noticeImg, @NonNull View noticeView, @NonNull TextView num0,
      @NonNull TextView num1, @NonNull TextView num2, @NonNull TextView num3, @NonNull TextView num4,
      @NonNull TextView num5, @NonNull TextView num6, @NonNull TextView num7, @NonNull TextView num8,
      @NonNull TextView num9, @NonNull TextView numText, @NonNull ConstraintLayout parent,
      @NonNull ConstraintLayout progressBarLayout, @NonNull TextView reduceText,
      @NonNull ConstraintLayout remarkLayout, @NonNull EditText remarkText,
      @NonNull TextView subtitleText, @NonNull TextView symbolText, @NonNull TextView titleText,
      @NonNull View titleView, @NonNull ImageView todayImg, @NonNull TextView todayText,
      @NonNull View todayView, @NonNull ImageView tuantuanImg, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.addText = addText;
    this.backImg = backImg;
    this.cameraImg = cameraImg;
    this.changeAccountImg = changeAccountImg;
    this.changeWayImg = changeWayImg;
    this.completeText = completeText;
    this.countBgView = countBgView;
    this.countLayout = countLayout;
    this.countText = countText;
    this.deleteImg = deleteImg;
    this.dotText = dotText;
    this.expenditureImg = expenditureImg;
    this.historyRemarkRecyclerView = historyRemarkRecyclerView;
    this.holderBg = holderBg;
    this.incomeImg = incomeImg;
    this.layout = layout;
    this.lineView = lineView;
    this.loadingImg = loadingImg;
    this.markBgView = markBgView;
    this.notice = notice;
    this.noticeImg = noticeImg;
    this.noticeView = noticeView;
    this.num0 = num0;
    this.num1 = num1;
    this.num2 = num2;
    this.num3 = num3;
    this.num4 = num4;
    this.num5 = num5;
    this.num6 = num6;
    this.num7 = num7;
    this.num8 = num8;
    this.num9 = num9;
    this.numText = numText;
    this.parent = parent;
    this.progressBarLayout = progressBarLayout;
    this.reduceText = reduceText;
    this.remarkLayout = remarkLayout;
    this.remarkText = remarkText;
    this.subtitleText = subtitleText;
    this.symbolText = symbolText;
    this.titleText = titleText;
    this.titleView = titleView;
    this.todayImg = todayImg;
    this.todayText = todayText;
    this.todayView = todayView;
    this.tuantuanImg = tuantuanImg;
    this.viewPager = viewPager;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, which the cast in bind
   * makes valid.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the addView branch is skipped and
    // the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the attachment to the next step, so the same bind runs whichever way
    // attachToParent goes.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    // A non-null parent is required whenever attachToParent is true, since parent is dereferenced
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths converge on bind, so a layout missing a required id fails the same way
    // whether it was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Every check breaks out of this labeled block to the code after it, and the block's only
    // normal exit is the return. Reaching the lines after the block therefore means some lookup
    // failed, and id still holds that lookup's resource id.
    missingId: {
      id = R.id.accountImg;
      // The generic return is cast to the declared type at this assignment, so a view that carries
      // this id but has another class raises ClassCastException rather than reaching the null
      // check.
      ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.addText;
      TextView addText = ViewBindings.findChildViewById(rootView, id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.cameraImg;
      ImageView cameraImg = ViewBindings.findChildViewById(rootView, id);
      if (cameraImg == null) {
        break missingId;
      }

      id = R.id.changeAccountImg;
      ImageView changeAccountImg = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountImg == null) {
        break missingId;
      }

      id = R.id.changeWayImg;
      ImageView changeWayImg = ViewBindings.findChildViewById(rootView, id);
      if (changeWayImg == null) {
        break missingId;
      }

      id = R.id.completeText;
      TextView completeText = ViewBindings.findChildViewById(rootView, id);
      if (completeText == null) {
        break missingId;
      }

      id = R.id.countBgView;
      View countBgView = ViewBindings.findChildViewById(rootView, id);
      if (countBgView == null) {
        break missingId;
      }

      id = R.id.countLayout;
      ConstraintLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      // The resource id here is dot_text while the field is dotText, so renaming either side has
      // to keep this pairing.
      id = R.id.dot_text;
      TextView dotText = ViewBindings.findChildViewById(rootView, id);
      if (dotText == null) {
        break missingId;
      }

      id = R.id.expenditureImg;
      ImageView expenditureImg = ViewBindings.findChildViewById(rootView, id);
      if (expenditureImg == null) {
        break missingId;
      }

      id = R.id.historyRemarkRecyclerView;
      RecyclerView historyRemarkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRemarkRecyclerView == null) {
        break missingId;
      }

      id = R.id.holderBg;
      View holderBg = ViewBindings.findChildViewById(rootView, id);
      if (holderBg == null) {
        break missingId;
      }

      id = R.id.incomeImg;
      ImageView incomeImg = ViewBindings.findChildViewById(rootView, id);
      if (incomeImg == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loadingImg;
      ImageView loadingImg = ViewBindings.findChildViewById(rootView, id);
      if (loadingImg == null) {
        break missingId;
      }

      id = R.id.markBgView;
      View markBgView = ViewBindings.findChildViewById(rootView, id);
      if (markBgView == null) {
        break missingId;
      }

      id = R.id.notice;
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

      // Order matters only for the error message: when several views are absent, the earliest in
      // this sequence is named. For example, with both num3 and num7 missing, the message names
      // num3.
      id = R.id.num0;
      TextView num0 = ViewBindings.findChildViewById(rootView, id);
      if (num0 == null) {
        break missingId;
      }

      id = R.id.num1;
      TextView num1 = ViewBindings.findChildViewById(rootView, id);
      if (num1 == null) {
        break missingId;
      }

      id = R.id.num2;
      TextView num2 = ViewBindings.findChildViewById(rootView, id);
      if (num2 == null) {
        break missingId;
      }

      id = R.id.num3;
      TextView num3 = ViewBindings.findChildViewById(rootView, id);
      if (num3 == null) {
        break missingId;
      }

      id = R.id.num4;
      TextView num4 = ViewBindings.findChildViewById(rootView, id);
      if (num4 == null) {
        break missingId;
      }

      id = R.id.num5;
      TextView num5 = ViewBindings.findChildViewById(rootView, id);
      if (num5 == null) {
        break missingId;
      }

      id = R.id.num6;
      TextView num6 = ViewBindings.findChildViewById(rootView, id);
      if (num6 == null) {
        break missingId;
      }

      id = R.id.num7;
      TextView num7 = ViewBindings.findChildViewById(rootView, id);
      if (num7 == null) {
        break missingId;
      }

      id = R.id.num8;
      TextView num8 = ViewBindings.findChildViewById(rootView, id);
      if (num8 == null) {
        break missingId;
      }

      id = R.id.num9;
      TextView num9 = ViewBindings.findChildViewById(rootView, id);
      if (num9 == null) {
        break missingId;
      }

      id = R.id.numText;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root needs no lookup and no null check because rootView is non-null; the cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout. id is not reassigned
      // here and still holds R.id.numText, which is harmless because nothing on this line can
      // break out.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.progressBarLayout;
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.reduceText;
      TextView reduceText = ViewBindings.findChildViewById(rootView, id);
      if (reduceText == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      ConstraintLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.remarkText;
      EditText remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.symbolText;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.todayImg;
      ImageView todayImg = ViewBindings.findChildViewById(rootView, id);
      if (todayImg == null) {
        break missingId;
      }

      id = R.id.todayText;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      id = R.id.todayView;
      View todayView = ViewBindings.findChildViewById(rootView, id);
      if (todayView == null) {
        break missingId;
      }

      id = R.id.tuantuanImg;
      ImageView tuantuanImg = ViewBindings.findChildViewById(rootView, id);
      if (tuantuanImg == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Many adjacent
      // parameters share a type, so swapping two TextViews would still compile but bind the wrong
      // views.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountImg, addText, backImg,
          cameraImg, changeAccountImg, changeWayImg, completeText, countBgView, countLayout,
          countText, deleteImg, dotText, expenditureImg, historyRemarkRecyclerView, holderBg,
          incomeImg, layout, lineView, loadingImg, markBgView, notice, noticeImg, noticeView, num0,
          num1, num2, num3, num4, num5, num6, num7, num8, num9, numText, parent,
          progressBarLayout, reduceText, remarkLayout, remarkText, subtitleText, symbolText,
          titleText, titleView, todayImg, todayText, todayView, tuantuanImg, viewPager);
    }
    // Turns the numeric id into its resource name for the message, for example
    // "com.raldador.ttjz:id/accountImg" when accountImg is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name. getResourceName
    // above throws Resources.NotFoundException instead if the id is unknown to the root's
    // resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
