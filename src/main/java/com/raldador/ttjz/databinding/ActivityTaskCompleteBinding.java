/*
 * Binds R.layout.activity_task_complete to fourteen typed public view fields and a private root.
 * Seven of those fields are LottieAnimationView instances. inflate builds the tree and can add it
 * to a parent, then passes the root to bind. bind looks up each id in field order and constructs
 * the binding only when all fourteen are found. The first missing id ends the method with a
 * NullPointerException that names it.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;

public final class ActivityTaskCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is held as a plain View, so callers get only View methods without a cast.
   */
  @NonNull
  public final View bgView;

  /**
   * The blue and yellow sets each have a box, an open-box and a wait-open animation view. Lookups
   * follow the alphabetical field order, so the blue ones are checked first and the yellow ones
   * last.
   */
  @NonNull
  public final LottieAnimationView blueBoxLottie;

  @NonNull
  public final LottieAnimationView blueOpenBoxLottie;

  @NonNull
  public final LottieAnimationView blueWaitOpenLottie;

  /**
   * SpringLayout comes from the project's nestedscrolling package. This binding stores it and sets
   * nothing on it.
   */
  @NonNull
  public final SpringLayout layout;

  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final LottieAnimationView particleLottie;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout progressBarLayout;

  @NonNull
  public final TextView receiveText;

  /**
   * This class sets no adapter or layout manager on the RecyclerView.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final LottieAnimationView yellowBoxLottie;

  @NonNull
  public final LottieAnimationView yellowOpenBoxLottie;

  @NonNull
  public final LottieAnimationView yellowWaitOpenLottie;

  /**
   * The constructor is private, so bind is the only way an instance is created. Its parameters
   * must stay in the same order as the arguments passed at the end of bind.
   */
  private ActivityTaskCompleteBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull LottieAnimationView blueBoxLottie, @NonNull LottieAnimationView blueOpenBoxLottie,
      @NonNull LottieAnimationView blueWaitOpenLottie, @NonNull SpringLayout layout,
      @NonNull ConstraintLayout listLayout, @NonNull LottieAnimationView particleLottie,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout progressBarLayout,
      @NonNull TextView receiveText, @NonNull RecyclerView recycler,
      @NonNull LottieAnimationView yellowBoxLottie,
      @NonNull LottieAnimationView yellowOpenBoxLottie,
      @NonNull LottieAnimationView yellowWaitOpenLottie) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.blueBoxLottie = blueBoxLottie;
    this.blueOpenBoxLottie = blueOpenBoxLottie;
    this.blueWaitOpenLottie = blueWaitOpenLottie;
    this.layout = layout;
    this.listLayout = listLayout;
    this.particleLottie = particleLottie;
    this.progressBar = progressBar;
    this.progressBarLayout = progressBarLayout;
    this.receiveText = receiveText;
    this.recycler = recycler;
    this.yellowBoxLottie = yellowBoxLottie;
    this.yellowOpenBoxLottie = yellowOpenBoxLottie;
    this.yellowWaitOpenLottie = yellowWaitOpenLottie;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and does not attach, so the root gets no LayoutParams
   * from a container here.
   */
  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled with addView instead of being passed to the inflater. As a result,
    // setting it to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_task_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if listLayout is absent, bgView through layout are found and id is
   * R.id.listLayout when the break happens. The message then ends with the resource name for
   * id/listLayout.
   */
  @NonNull
  public static ActivityTaskCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.blueBoxLottie;
      LottieAnimationView blueBoxLottie = ViewBindings.findChildViewById(rootView, id);
      if (blueBoxLottie == null) {
        break missingId;
      }

      id = R.id.blueOpenBoxLottie;
      LottieAnimationView blueOpenBoxLottie = ViewBindings.findChildViewById(rootView, id);
      if (blueOpenBoxLottie == null) {
        break missingId;
      }

      id = R.id.blueWaitOpenLottie;
      LottieAnimationView blueWaitOpenLottie = ViewBindings.findChildViewById(rootView, id);
      if (blueWaitOpenLottie == null) {
        break missingId;
      }

      // R.id.layout is an app-wide id, and ActivityTimerBinding looks up the same id inside its
      // own tree.
      id = R.id.layout;
      SpringLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ConstraintLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.particleLottie;
      LottieAnimationView particleLottie = ViewBindings.findChildViewById(rootView, id);
      if (particleLottie == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarLayout;
      ConstraintLayout progressBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLayout == null) {
        break missingId;
      }

      id = R.id.receiveText;
      TextView receiveText = ViewBindings.findChildViewById(rootView, id);
      if (receiveText == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.yellowBoxLottie;
      LottieAnimationView yellowBoxLottie = ViewBindings.findChildViewById(rootView, id);
      if (yellowBoxLottie == null) {
        break missingId;
      }

      id = R.id.yellowOpenBoxLottie;
      LottieAnimationView yellowOpenBoxLottie = ViewBindings.findChildViewById(rootView, id);
      if (yellowOpenBoxLottie == null) {
        break missingId;
      }

      id = R.id.yellowWaitOpenLottie;
      LottieAnimationView yellowWaitOpenLottie = ViewBindings.findChildViewById(rootView, id);
      if (yellowWaitOpenLottie == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, otherwise ClassCastException is
      // thrown.
      return new ActivityTaskCompleteBinding((ConstraintLayout) rootView, bgView, blueBoxLottie,
          blueOpenBoxLottie, blueWaitOpenLottie, layout, listLayout, particleLottie, progressBar,
          progressBarLayout, receiveText, recycler, yellowBoxLottie, yellowOpenBoxLottie,
          yellowWaitOpenLottie);
    }
    // This code is reached only through a break, and getResourceName turns the int id into a
    // readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
