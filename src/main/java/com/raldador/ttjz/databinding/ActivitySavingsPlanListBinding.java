/*
 * Binds the savings-plan list layout and keeps its twelve views in final fields: among them a tab
 * bar, a list, two total texts, an empty-state group and a custom scrolling image. inflate creates
 * the tree and passes it to bind. bind looks the ids up in order and breaks to a single
 * NullPointerException naming the first missing one. The field main is not searched for like the
 * others; it is the root itself, so main and getRoot return the same object.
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
import com.raldador.ttjz.ui.savings.SeamlessScrollImageView;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySavingsPlanListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object is also stored in main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final SeamlessScrollImageView bulletChat;

  @NonNull
  public final TextView createSavingsPlanBtn;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group depositNull;

  @NonNull
  public final ImageView depositNullImg;

  @NonNull
  public final TextView depositNullTxt;

  @NonNull
  public final ImageView ivBack;

  /**
   * The layout's root, bound by casting rootView instead of by id lookup, so it is identical to
   * rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView totalPeople;

  private ActivitySavingsPlanListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgImg, @NonNull SeamlessScrollImageView bulletChat,
      @NonNull TextView createSavingsPlanBtn, @NonNull Group depositNull,
      @NonNull ImageView depositNullImg, @NonNull TextView depositNullTxt,
      @NonNull ImageView ivBack, @NonNull ConstraintLayout main, @NonNull RecyclerView recycler,
      @NonNull TabLayout tabLayout, @NonNull TextView totalMoney, @NonNull TextView totalPeople) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.bulletChat = bulletChat;
    this.createSavingsPlanBtn = createSavingsPlanBtn;
    this.depositNull = depositNull;
    this.depositNullImg = depositNullImg;
    this.depositNullTxt = depositNullTxt;
    this.ivBack = ivBack;
    this.main = main;
    this.recycler = recycler;
    this.tabLayout = tabLayout;
    this.totalMoney = totalMoney;
    this.totalPeople = totalPeople;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavingsPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavingsPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_savings_plan_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySavingsPlanListBinding bind(@NonNull View rootView) {
    int id;
    // A break from any lookup leaves id set to that view's id for the message built after the
    // block.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.bullet_chat;
      // Typed as SeamlessScrollImageView, so the view with id bullet_chat must be that class or a
      // subclass, or the assignment throws ClassCastException.
      SeamlessScrollImageView bulletChat = ViewBindings.findChildViewById(rootView, id);
      if (bulletChat == null) {
        break missingId;
      }

      id = R.id.createSavingsPlanBtn;
      TextView createSavingsPlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSavingsPlanBtn == null) {
        break missingId;
      }

      id = R.id.deposit_null;
      Group depositNull = ViewBindings.findChildViewById(rootView, id);
      if (depositNull == null) {
        break missingId;
      }

      id = R.id.deposit_null_img;
      ImageView depositNullImg = ViewBindings.findChildViewById(rootView, id);
      if (depositNullImg == null) {
        break missingId;
      }

      id = R.id.deposit_null_txt;
      TextView depositNullTxt = ViewBindings.findChildViewById(rootView, id);
      if (depositNullTxt == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the root's own view cannot be found by id and
      // is taken directly; no null check applies, and a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Lookups resume after main; if recycler were missing, the message would name recycler even
      // though every earlier step succeeded.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.total_money;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.total_people;
      TextView totalPeople = ViewBindings.findChildViewById(rootView, id);
      if (totalPeople == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside main, so both fields reference one view.
      return new ActivitySavingsPlanListBinding((ConstraintLayout) rootView, bgImg, bulletChat,
          createSavingsPlanBtn, depositNull, depositNullImg, depositNullTxt, ivBack, main, recycler,
          tabLayout, totalMoney, totalPeople);
    }
    // Turns the failing id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
