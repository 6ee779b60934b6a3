/*
 * Wraps the views of the activity_personal layout in one object whose fields give typed access to
 * each child by id. Either inflate method builds the view tree and hands its root to bind, which
 * looks up every required child in a fixed order. The first lookup that finds nothing stops the
 * process and throws an exception naming that id, so no partly filled binding is ever returned.
 * The nested title layout becomes its own LayoutTitleGreenBinding rather than a bare View. All
 * fields are final and set once by the private constructor, which only bind calls.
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
import com.raldador.ttjz.widget.RoundImageView;

/**
 * Immutable holder; instances exist only through inflate or bind, after every required view has
 * been found.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed SpringLayout because bind casts the root it is
   * given to that class.
   */
  @NonNull
  private final SpringLayout rootView;

  @NonNull
  public final ImageView aboutUsImg;

  @NonNull
  public final View aboutUsView;

  @NonNull
  public final View bgAssetManager;

  @NonNull
  public final View bgBookManager;

  @NonNull
  public final View bgDesktopManager;

  @NonNull
  public final View bgView1;

  @NonNull
  public final TextView bindText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView countTitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final ImageView favorableArrow;

  @NonNull
  public final ImageView favorableImg;

  @NonNull
  public final TextView favorableText;

  @NonNull
  public final View favorableView;

  @NonNull
  public final ImageView feedbackArrow;

  @NonNull
  public final ImageView feedbackImg;

  @NonNull
  public final TextView feedbackText;

  @NonNull
  public final View feedbackView;

  @NonNull
  public final View headBg1;

  @NonNull
  public final View headBg2;

  /**
   * Typed as ConstraintLayout, so the view with this id must be that class or bind fails with a
   * cast error at lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested binding, not a View: bind finds the view with id layout_title and wraps it with
   * LayoutTitleGreenBinding.bind.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final View line7;

  @NonNull
  public final View line8;

  @NonNull
  public final View memberView;

  @NonNull
  public final ImageView personArrow;

  @NonNull
  public final ImageView personImg;

  @NonNull
  public final TextView personText;

  @NonNull
  public final View personView;

  @NonNull
  public final View placeholder;

  /**
   * Typed as RecyclerView; callers still have to set its adapter and layout manager, as the
   * binding only finds the view.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ImageView shareArrow;

  @NonNull
  public final ImageView shareImg;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final View shareView;

  @NonNull
  public final TextView tipText;

  /**
   * Uses the project's RoundImageView type, so the layout element with this id must be that widget
   * class.
   */
  @NonNull
  public final RoundImageView userHeadImg;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  /**
   * Private so that the null checks in bind are the only way in; when this runs, each argument has
   * already been checked as non-null.
   */
  private ActivityPersonalBinding(@NonNull SpringLayout rootView, @NonNull ImageView aboutUsImg,
      @NonNull View aboutUsView, @NonNull View bgAssetManager, @NonNull View bgBookManager,
      @NonNull View bgDesktopManager, @NonNull View bgView1, @NonNull TextView bindText,
      @NonNull TextView countText, @NonNull TextView countTitle, @NonNull TextView date,
      @NonNull TextView dayText, @NonNull TextView dayTitle, @NonNull ImageView favorableArrow,
      @NonNull ImageView favorableImg, @NonNull TextView favorableText,
      @NonNull View favorableView, @NonNull ImageView feedbackArrow, @NonNull ImageView feedbackImg,
      @NonNull TextView feedbackText, @NonNull View feedbackView, @NonNull View headBg1,
      @NonNull View headBg2, @NonNull ConstraintLayout layout,
      @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line5, @NonNull View line6,
      @NonNull View line7, @NonNull View line8, @NonNull View memberView,
      @NonNull ImageView personArrow, @NonNull ImageView personImg, @NonNull TextView personText,
      @NonNull View personView, @NonNull View placeholder, @NonNull RecyclerView recycler,
      @NonNull ImageView shareArrow, @NonNull ImageView shareImg, @NonNull TextView shareText,
      @NonNull View shareView, @NonNull TextView tipText, @NonNull RoundImageView userHeadImg,
      @NonNull TextView userNameText, @NonNull View view1, @NonNull View view2) {
    this.rootView = rootView;
    this.aboutUsImg = aboutUsImg;
    this.aboutUsView = aboutUsView;
    this.bgAssetManager = bgAssetManager;
    this.bgBookManager = bgBookManager;
    this.bgDesktopManager = bgDesktopManager;
    this.bgView1 = bgView1;
    this.bindText = bindText;
    this.countText = countText;
    this.countTitle = countTitle;
    this.date = date;
    this.dayText = dayText;
    this.dayTitle = dayTitle;
    this.favorableArrow = favorableArrow;
    this.favorableImg = favorableImg;
    this.favorableText = favorableText;
    this.favorableView = favorableView;
    this.feedbackArrow = feedbackArrow;
    this.feedbackImg = feedbackImg;
    this.feedbackText = feedbackText;
    this.feedbackView = feedbackView;
    this.headBg1 = headBg1;
    this.headBg2 = headBg2;
    this.layout = layout;
    // Stores the nested binding built in bind, giving access to the title layout's own children
    // through it.
    this.layoutTitle = layoutTitle;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.memberView = memberView;
    this.personArrow = personArrow;
    this.personImg = personImg;
    this.personText = personText;
    this.personView = personView;
    this.placeholder = placeholder;
    this.recycler = recycler;
    this.shareArrow = shareArrow;
    this.shareImg = shareImg;
    this.shareText = shareText;
    this.shareView = shareView;
    this.tipText = tipText;
    this.userHeadImg = userHeadImg;
    this.userNameText = userNameText;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Narrows the ViewBinding return type to SpringLayout so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent;
   * suits passing the result to setContentView.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent may be null only while attachToParent is false; with true, parent.addView is called on
   * it directly.
   */
  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attaching is wanted, because inflating with
    // true would return the parent instead of the layout root. The root must be passed to bind.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    // Attaching by hand after inflating gives the same tree as attaching during inflation, yet
    // keeps the root reference.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups start at the new root, whether or not it has been attached to a parent.
    return bind(root);
  }

  /**
   * Binds a tree that was already inflated; the lookups follow the field order, so the first
   * absent id is the one reported. For example, if dayText is missing, the block breaks with id
   * holding R.id.dayText, and dayTitle and later ids are never searched.
   */
  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the failing id after a break jumps out
    // of the block.
    int id;
    // Each null check breaks to the code after this block; only a clean run through all lookups
    // reaches the return inside it.
    missingId: {
      id = R.id.aboutUsImg;
      // findChildViewById infers its type from the variable, so a view of another class under this
      // id fails here with a ClassCastException rather than the missing-view exception.
      ImageView aboutUsImg = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsImg == null) {
        break missingId;
      }

      id = R.id.aboutUsView;
      View aboutUsView = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsView == null) {
        break missingId;
      }

      id = R.id.bgAssetManager;
      View bgAssetManager = ViewBindings.findChildViewById(rootView, id);
      if (bgAssetManager == null) {
        break missingId;
      }

      id = R.id.bgBookManager;
      View bgBookManager = ViewBindings.findChildViewById(rootView, id);
      if (bgBookManager == null) {
        break missingId;
      }

      id = R.id.bgDesktopManager;
      View bgDesktopManager = ViewBindings.findChildViewById(rootView, id);
      if (bgDesktopManager == null) {
        break missingId;
      }

      id = R.id.bgView1;
      View bgView1 = ViewBindings.findChildViewById(rootView, id);
      if (bgView1 == null) {
        break missingId;
      }

      id = R.id.bindText;
      TextView bindText = ViewBindings.findChildViewById(rootView, id);
      if (bindText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.countTitle;
      TextView countTitle = ViewBindings.findChildViewById(rootView, id);
      if (countTitle == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dayText;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.dayTitle;
      TextView dayTitle = ViewBindings.findChildViewById(rootView, id);
      if (dayTitle == null) {
        break missingId;
      }

      id = R.id.favorableArrow;
      ImageView favorableArrow = ViewBindings.findChildViewById(rootView, id);
      if (favorableArrow == null) {
        break missingId;
      }

      id = R.id.favorableImg;
      ImageView favorableImg = ViewBindings.findChildViewById(rootView, id);
      if (favorableImg == null) {
        break missingId;
      }

      id = R.id.favorableText;
      TextView favorableText = ViewBindings.findChildViewById(rootView, id);
      if (favorableText == null) {
        break missingId;
      }

      id = R.id.favorableView;
      View favorableView = ViewBindings.findChildViewById(rootView, id);
      if (favorableView == null) {
        break missingId;
      }

      id = R.id.feedbackArrow;
      ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, id);
      if (feedbackArrow == null) {
        break missingId;
      }

      id = R.id.feedbackImg;
      ImageView feedbackImg = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImg == null) {
        break missingId;
      }

      id = R.id.feedbackText;
      TextView feedbackText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackText == null) {
        break missingId;
      }

      id = R.id.feedbackView;
      View feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.headBg1;
      View headBg1 = ViewBindings.findChildViewById(rootView, id);
      if (headBg1 == null) {
        break missingId;
      }

      id = R.id.headBg2;
      View headBg2 = ViewBindings.findChildViewById(rootView, id);
      if (headBg2 == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because the nested binding, not this class, works with its
      // concrete type.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.memberView;
      View memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.personArrow;
      ImageView personArrow = ViewBindings.findChildViewById(rootView, id);
      if (personArrow == null) {
        break missingId;
      }

      id = R.id.personImg;
      ImageView personImg = ViewBindings.findChildViewById(rootView, id);
      if (personImg == null) {
        break missingId;
      }

      id = R.id.personText;
      TextView personText = ViewBindings.findChildViewById(rootView, id);
      if (personText == null) {
        break missingId;
      }

      id = R.id.personView;
      View personView = ViewBindings.findChildViewById(rootView, id);
      if (personView == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // Like every lookup, the id is assigned before the search so the error message can name it
      // if this one fails.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.shareArrow;
      ImageView shareArrow = ViewBindings.findChildViewById(rootView, id);
      if (shareArrow == null) {
        break missingId;
      }

      id = R.id.shareImg;
      ImageView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shareView;
      View shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The inferred type here is RoundImageView, so an ordinary ImageView under this id fails the
      // cast at this line.
      id = R.id.userHeadImg;
      RoundImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userNameText;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Last lookup; reaching its check without a break means all 44 children were found.
      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast needs the root itself to be a SpringLayout; any other root class throws
      // ClassCastException here, even when every child was found.
      return new ActivityPersonalBinding((SpringLayout) rootView, aboutUsImg, aboutUsView,
          bgAssetManager, bgBookManager, bgDesktopManager, bgView1, bindText, countText, countTitle,
          date, dayText, dayTitle, favorableArrow, favorableImg, favorableText, favorableView,
          feedbackArrow, feedbackImg, feedbackText, feedbackView, headBg1, headBg2, layout,
          binding_layoutTitle, line5, line6, line7, line8, memberView, personArrow, personImg,
          personText, personView, placeholder, recycler, shareArrow, shareImg, shareText, shareView,
          tipText, userHeadImg, userNameText, view1, view2);
    }
    // Turns the numeric id into its full resource name in the "package:type/entry" form, for
    // example "com.raldador.ttjz:id/recycler". The message then names the view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only; reached just by a break, since a full run returns
    // inside the block. Callers of inflate get this exception too, after the tree was inflated and
    // perhaps already added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
