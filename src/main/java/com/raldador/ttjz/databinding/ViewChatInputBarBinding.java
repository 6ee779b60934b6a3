/*
 * Wraps the view_chat_input_bar layout and holds typed references to sixteen named descendants of
 * a ConstraintLayout root, so callers can reach them without repeated findViewById calls. Both
 * inflate overloads end in bind. bind looks up each required id in a fixed order and either
 * returns a fully populated instance or throws, naming the first id it could not find. The
 * references are final and set once, so a binding stays tied to the one view tree it was built
 * from.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.raldador.ttjz.R;
import com.raldador.ttjz.utils.nestedscrolling.HorizontalSpringLayout;

public final class ViewChatInputBarBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot. bind fills it by casting
   * the view it is given to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bgAudioSpeakingBlue;

  @NonNull
  public final View bgAudioSpeakingRed;

  @NonNull
  public final LinearLayout chatMain;

  @NonNull
  public final ConstraintLayout clAudioReadyBar;

  @NonNull
  public final HorizontalSpringLayout clTopBtn;

  @NonNull
  public final EditText etInput;

  /**
   * A ConstraintLayout Group applies a visibility change to every view it references, so this one
   * switch covers all the views the layout lists under it.
   */
  @NonNull
  public final Group groupSpeakingBlue;

  /**
   * A second Group, separate from groupSpeakingBlue, so each set of referenced views can be
   * toggled on its own.
   */
  @NonNull
  public final Group groupSpeakingRed;

  @NonNull
  public final ImageView identifyImg;

  @NonNull
  public final ImageView keyboardImage;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvSpeakingBlueTip;

  @NonNull
  public final TextView tvSpeakingRedTip;

  @NonNull
  public final TextView tvSpeek;

  @NonNull
  public final ImageView videoImage;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ViewChatInputBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgAudioSpeakingBlue, @NonNull View bgAudioSpeakingRed,
      @NonNull LinearLayout chatMain, @NonNull ConstraintLayout clAudioReadyBar,
      @NonNull HorizontalSpringLayout clTopBtn, @NonNull EditText etInput,
      @NonNull Group groupSpeakingBlue, @NonNull Group groupSpeakingRed,
      @NonNull ImageView identifyImg, @NonNull ImageView keyboardImage,
      @NonNull LottieAnimationView lottieView, @NonNull RecyclerView recycler,
      @NonNull TextView tvSpeakingBlueTip, @NonNull TextView tvSpeakingRedTip,
      @NonNull TextView tvSpeek, @NonNull ImageView videoImage) {
    this.rootView = rootView;
    this.bgAudioSpeakingBlue = bgAudioSpeakingBlue;
    this.bgAudioSpeakingRed = bgAudioSpeakingRed;
    this.chatMain = chatMain;
    this.clAudioReadyBar = clAudioReadyBar;
    this.clTopBtn = clTopBtn;
    this.etInput = etInput;
    this.groupSpeakingBlue = groupSpeakingBlue;
    this.groupSpeakingRed = groupSpeakingRed;
    this.identifyImg = identifyImg;
    this.keyboardImage = keyboardImage;
    this.lottieView = lottieView;
    this.recycler = recycler;
    this.tvSpeakingBlueTip = tvSpeakingBlueTip;
    this.tvSpeakingRedTip = tvSpeakingRedTip;
    this.tvSpeek = tvSpeek;
    this.videoImage = videoImage;
  }

  /**
   * Returns the same root object on every call, the one bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until the caller
   * adds it somewhere.
   */
  @NonNull
  public static ViewChatInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that match the
    // parent's type without adding the view yet. The explicit addView below does the attaching,
    // and when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_chat_input_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only the root's descendants, so it works the same whether or not the root was
    // just attached.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree of this layout. The root must be a ConstraintLayout, or the
   * cast in the return statement throws ClassCastException.
   */
  @NonNull
  public static ViewChatInputBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.bg_audio_speaking_blue;
      // findChildViewById is generic, so each assignment casts the found view to the variable's
      // type. A view of another class under the same id fails with ClassCastException rather than
      // returning null.
      View bgAudioSpeakingBlue = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioSpeakingBlue == null) {
        break missingId;
      }

      id = R.id.bg_audio_speaking_red;
      View bgAudioSpeakingRed = ViewBindings.findChildViewById(rootView, id);
      if (bgAudioSpeakingRed == null) {
        break missingId;
      }

      id = R.id.chat_main;
      LinearLayout chatMain = ViewBindings.findChildViewById(rootView, id);
      if (chatMain == null) {
        break missingId;
      }

      id = R.id.cl_audio_ready_bar;
      ConstraintLayout clAudioReadyBar = ViewBindings.findChildViewById(rootView, id);
      if (clAudioReadyBar == null) {
        break missingId;
      }

      id = R.id.cl_top_btn;
      HorizontalSpringLayout clTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (clTopBtn == null) {
        break missingId;
      }

      id = R.id.et_input;
      // If the layout lacks et_input, the block is left here with id still set to R.id.et_input,
      // and the five views already found are discarded.
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.group_speaking_blue;
      Group groupSpeakingBlue = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeakingBlue == null) {
        break missingId;
      }

      id = R.id.groupSpeakingRed;
      Group groupSpeakingRed = ViewBindings.findChildViewById(rootView, id);
      if (groupSpeakingRed == null) {
        break missingId;
      }

      id = R.id.identifyImg;
      ImageView identifyImg = ViewBindings.findChildViewById(rootView, id);
      if (identifyImg == null) {
        break missingId;
      }

      id = R.id.keyboardImage;
      ImageView keyboardImage = ViewBindings.findChildViewById(rootView, id);
      if (keyboardImage == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_speaking_blue_tip;
      TextView tvSpeakingBlueTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakingBlueTip == null) {
        break missingId;
      }

      id = R.id.tv_speaking_red_tip;
      TextView tvSpeakingRedTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakingRedTip == null) {
        break missingId;
      }

      id = R.id.tvSpeek;
      TextView tvSpeek = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeek == null) {
        break missingId;
      }

      id = R.id.videoImage;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded, so no field of the new instance is null.
      return new ViewChatInputBarBinding((ConstraintLayout) rootView, bgAudioSpeakingBlue,
          bgAudioSpeakingRed, chatMain, clAudioReadyBar, clTopBtn, etInput, groupSpeakingBlue,
          groupSpeakingRed, identifyImg, keyboardImage, lottieView, recycler, tvSpeakingBlueTip,
          tvSpeakingRedTip, tvSpeek, videoImage);
    }
    // id holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
