/*
 * Binds the activity_chat layout to typed, final fields for its thirty-one required children, one
 * of which is itself a binding for an included title layout. The inflate overloads load the layout
 * unattached, optionally add it to a parent, and pass it to bind. bind looks up each id in order
 * and feeds the results to the private constructor. A missing id ends the lookup with a
 * NullPointerException naming it, while the included title view is handed to
 * LayoutTitleBinding.bind. A returned binding thus has every field non-null and a ConstraintLayout
 * root.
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
import com.raldador.ttjz.ui.chat.view.ChatInputBar;
import com.raldador.ttjz.widget.FadingEdgeRecyclerView;
import com.google.android.material.imageview.ShapeableImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Construction happens only through bind, which sets every field before any caller sees the
 * object.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind casts it to ConstraintLayout rather
   * than searching for it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView aiHead;

  @NonNull
  public final TextView aiName;

  @NonNull
  public final TextView aiType;

  @NonNull
  public final ImageView bgBottom;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView bgName;

  @NonNull
  public final ImageView bgTitle;

  /**
   * Typed as ChatInputBar, so the view under this id must be that class or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ChatInputBar btn;

  @NonNull
  public final ConstraintLayout countDownLayout;

  @NonNull
  public final ImageView defaultBg;

  @NonNull
  public final ImageView guideAiRole;

  @NonNull
  public final View headClick;

  @NonNull
  public final View headerTopView;

  @NonNull
  public final View hideViewSoftInput;

  @NonNull
  public final View holderView;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView ivActive;

  @NonNull
  public final ImageView ivActiveClose;

  /**
   * Holds a nested binding, not a view; its own getRoot gives the included title view, and its
   * fields reach that layout's children.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  @NonNull
  public final TextView millis;

  @NonNull
  public final TextView minute;

  @NonNull
  public final FadingEdgeRecyclerView recycler;

  @NonNull
  public final ConstraintLayout refreshContainer;

  /**
   * Footer and header are separate lookups from refreshLayout, so each must have its own id in the
   * layout.
   */
  @NonNull
  public final ClassicsFooter refreshFooter;

  @NonNull
  public final ClassicsHeader refreshHeader;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView second;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final ShapeableImageView whiteBgView;

  /**
   * Positional arguments match bind's lookup order; many share a type, so a reordering mistake
   * would compile and wire the wrong views.
   */
  private ActivityChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView aiHead, @NonNull TextView aiName, @NonNull TextView aiType,
      @NonNull ImageView bgBottom, @NonNull ImageView bgImg, @NonNull ImageView bgName,
      @NonNull ImageView bgTitle, @NonNull ChatInputBar btn,
      @NonNull ConstraintLayout countDownLayout, @NonNull ImageView defaultBg,
      @NonNull ImageView guideAiRole, @NonNull View headClick, @NonNull View headerTopView,
      @NonNull View hideViewSoftInput, @NonNull View holderView, @NonNull TextView hour,
      @NonNull ImageView ivActive, @NonNull ImageView ivActiveClose,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull TextView millis, @NonNull TextView minute,
      @NonNull FadingEdgeRecyclerView recycler, @NonNull ConstraintLayout refreshContainer,
      @NonNull ClassicsFooter refreshFooter, @NonNull ClassicsHeader refreshHeader,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView second, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull ShapeableImageView whiteBgView) {
    // Fields are final and assigned once here, so a binding never changes which views it refers
    // to; the views themselves stay mutable.
    this.rootView = rootView;
    this.aiHead = aiHead;
    this.aiName = aiName;
    this.aiType = aiType;
    this.bgBottom = bgBottom;
    this.bgImg = bgImg;
    this.bgName = bgName;
    this.bgTitle = bgTitle;
    this.btn = btn;
    this.countDownLayout = countDownLayout;
    this.defaultBg = defaultBg;
    this.guideAiRole = guideAiRole;
    this.headClick = headClick;
    this.headerTopView = headerTopView;
    this.hideViewSoftInput = hideViewSoftInput;
    this.holderView = holderView;
    this.hour = hour;
    this.ivActive = ivActive;
    this.ivActiveClose = ivActiveClose;
    this.layoutTitle = layoutTitle;
    this.millis = millis;
    this.minute = minute;
    this.recycler = recycler;
    this.refreshContainer = refreshContainer;
    this.refreshFooter = refreshFooter;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.second = second;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.whiteBgView = whiteBgView;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the caller places getRoot itself, for example with
   * setContentView.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false here keeps inflate returning the layout root instead of the parent,
    // while a given parent still supplies layout params; adding it happens below.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ConstraintLayout root; ids are looked up among its descendants.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is then reported.
    int id;
    // A failed lookup breaks out of this block past the return, leaving id set to the id that was
    // not found for the error below.
    missingId: {
      id = R.id.aiHead;
      // The result is cast to the declared ShapeableImageView, so a plain ImageView under this id
      // would throw ClassCastException rather than return null.
      ShapeableImageView aiHead = ViewBindings.findChildViewById(rootView, id);
      if (aiHead == null) {
        break missingId;
      }

      // Ids in snake case map to camel-case fields, as ai_name to aiName; the R.id constant keeps
      // the layout's spelling.
      id = R.id.ai_name;
      TextView aiName = ViewBindings.findChildViewById(rootView, id);
      if (aiName == null) {
        break missingId;
      }

      id = R.id.ai_type;
      TextView aiType = ViewBindings.findChildViewById(rootView, id);
      if (aiType == null) {
        break missingId;
      }

      id = R.id.bg_bottom;
      ImageView bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bg_name;
      ImageView bgName = ViewBindings.findChildViewById(rootView, id);
      if (bgName == null) {
        break missingId;
      }

      id = R.id.bg_title;
      ImageView bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.btn;
      ChatInputBar btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.countDownLayout;
      ConstraintLayout countDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (countDownLayout == null) {
        break missingId;
      }

      id = R.id.defaultBg;
      ImageView defaultBg = ViewBindings.findChildViewById(rootView, id);
      if (defaultBg == null) {
        break missingId;
      }

      id = R.id.guide_ai_role;
      ImageView guideAiRole = ViewBindings.findChildViewById(rootView, id);
      if (guideAiRole == null) {
        break missingId;
      }

      id = R.id.headClick;
      View headClick = ViewBindings.findChildViewById(rootView, id);
      if (headClick == null) {
        break missingId;
      }

      id = R.id.headerTopView;
      View headerTopView = ViewBindings.findChildViewById(rootView, id);
      if (headerTopView == null) {
        break missingId;
      }

      id = R.id.hideViewSoftInput;
      View hideViewSoftInput = ViewBindings.findChildViewById(rootView, id);
      if (hideViewSoftInput == null) {
        break missingId;
      }

      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.ivActive;
      ImageView ivActive = ViewBindings.findChildViewById(rootView, id);
      if (ivActive == null) {
        break missingId;
      }

      id = R.id.iv_active_close;
      ImageView ivActiveClose = ViewBindings.findChildViewById(rootView, id);
      if (ivActiveClose == null) {
        break missingId;
      }

      // The included title layout is found as a plain View, since only its id is known here, then
      // wrapped in its own binding.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Binding happens before the remaining lookups, so any exception from
      // LayoutTitleBinding.bind surfaces ahead of a missing id later in this list.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.millis;
      TextView millis = ViewBindings.findChildViewById(rootView, id);
      if (millis == null) {
        break missingId;
      }

      id = R.id.minute;
      TextView minute = ViewBindings.findChildViewById(rootView, id);
      if (minute == null) {
        break missingId;
      }

      id = R.id.recycler;
      FadingEdgeRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.refreshContainer;
      ConstraintLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      id = R.id.refresh_footer;
      ClassicsFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      ClassicsHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.second;
      TextView second = ViewBindings.findChildViewById(rootView, id);
      if (second == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.whiteBgView;
      ShapeableImageView whiteBgView = ViewBindings.findChildViewById(rootView, id);
      if (whiteBgView == null) {
        break missingId;
      }

      // The root cast comes last, after all children and the nested binding have been resolved; a
      // root of another class throws ClassCastException.
      return new ActivityChatBinding((ConstraintLayout) rootView, aiHead, aiName, aiType, bgBottom,
          bgImg, bgName, bgTitle, btn, countDownLayout, defaultBg, guideAiRole, headClick,
          headerTopView, hideViewSoftInput, holderView, hour, ivActive, ivActiveClose,
          binding_layoutTitle, millis, minute, recycler, refreshContainer, refreshFooter,
          refreshHeader, refreshLayout, second, text1, text2, text3, whiteBgView);
    }
    // Turns the failed id into its resource name, such as com.raldador.ttjz:id/ai_name, for a
    // readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
