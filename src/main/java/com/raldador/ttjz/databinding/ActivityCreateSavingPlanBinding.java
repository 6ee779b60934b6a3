/*
 * Binds one inflated activity_create_saving_plan layout to typed, non-null view references, so
 * screen code reads fields instead of calling findViewById. Both inflate overloads create the view
 * tree and pass it to bind. bind resolves each id in a fixed order, builds the nested title
 * binding from the layout_title view and only then calls the private constructor. The result is
 * all-or-nothing: every field is filled, or bind throws and no binding exists. Compared with the
 * quota plan binding in the same package, it has no TabLayout or ViewPager2 and adds more TextView
 * fields plus the selectDate ImageView; many of the other ids are the same.
 */
package com.raldador.ttjz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldador.ttjz.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ActivityCreateSavingPlanBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; the cast in bind requires the inflated layout's top element
   * to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever class the layout uses for bg_cover_img is accepted; the field
   * name is camelCase while the resource id is snake_case, and the two must be kept in step when
   * renaming.
   */
  @NonNull
  public final View bgCoverImg;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView coverImg;

  @NonNull
  public final TextView createSavingsPlanBtn;

  @NonNull
  public final ImageView createSavingsPlanVipBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView endDescTv;

  @NonNull
  public final TextView endTimeTv;

  @NonNull
  public final TextView fontTextView10;

  @NonNull
  public final TextView fontTextView11;

  @NonNull
  public final TextView fontTextView6;

  @NonNull
  public final TextView fontTextView8;

  @NonNull
  public final TextView fontTextView9;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final ConstraintLayout layoutContainer3;

  /**
   * A nested binding, not a view: bind finds the view with id layout_title and passes it to
   * LayoutTitleBinding.bind, so that part of the screen is reached through this object's own
   * fields.
   */
  @NonNull
  public final LayoutTitleBinding layoutTitle;

  /**
   * Declared as AppCompatEditText, so the view with id nameText must be that class or a subclass;
   * the field's static type is what lets callers use it without a cast.
   */
  @NonNull
  public final AppCompatEditText nameText;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView selectDate;

  @NonNull
  public final TextView sst;

  /**
   * Declared as TextView despite its name, so only TextView members are reachable here without a
   * cast.
   */
  @NonNull
  public final TextView startAmountEditTv;

  @NonNull
  public final TextView startTimeTv;

  @NonNull
  public final TextView titleText;

  private ActivityCreateSavingPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bgCoverImg, @NonNull ConstraintLayout constraintLayout,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout container,
      @NonNull ShapeableImageView coverImg, @NonNull TextView createSavingsPlanBtn,
      @NonNull ImageView createSavingsPlanVipBtn, @NonNull TextView desc,
      @NonNull TextView endDescTv, @NonNull TextView endTimeTv, @NonNull TextView fontTextView10,
      @NonNull TextView fontTextView11, @NonNull TextView fontTextView6,
      @NonNull TextView fontTextView8, @NonNull TextView fontTextView9, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull ConstraintLayout layoutContainer3,
      @NonNull LayoutTitleBinding layoutTitle, @NonNull AppCompatEditText nameText,
      @NonNull TextView nameTitle, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView selectDate, @NonNull TextView sst, @NonNull TextView startAmountEditTv,
      @NonNull TextView startTimeTv, @NonNull TextView titleText) {
    // Each field is final and assigned exactly once here, so the binding can never be pointed at a
    // different view tree.
    this.rootView = rootView;
    this.bgCoverImg = bgCoverImg;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.container = container;
    this.coverImg = coverImg;
    this.createSavingsPlanBtn = createSavingsPlanBtn;
    this.createSavingsPlanVipBtn = createSavingsPlanVipBtn;
    this.desc = desc;
    this.endDescTv = endDescTv;
    this.endTimeTv = endTimeTv;
    this.fontTextView10 = fontTextView10;
    this.fontTextView11 = fontTextView11;
    this.fontTextView6 = fontTextView6;
    this.fontTextView8 = fontTextView8;
    this.fontTextView9 = fontTextView9;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.layoutContainer3 = layoutContainer3;
    this.layoutTitle = layoutTitle;
    this.nameText = nameText;
    this.nameTitle = nameTitle;
    this.nestedScrollView = nestedScrollView;
    this.selectDate = selectDate;
    this.sst = sst;
    this.startAmountEditTv = startAmountEditTv;
    this.startTimeTv = startTimeTv;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout passed to bind, the view an activity hands to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityCreateSavingPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout params come only from
    // the layout file itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateSavingPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still lets it
    // produce matching layout params; attaching is handled by hand just below.
    View root = inflater.inflate(R.layout.activity_create_saving_plan, parent, false);
    // If attachToParent is true and parent is null, the addView call throws NullPointerException;
    // a parent must be supplied whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing id leaves the root already added to the parent when bind
    // throws.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateSavingPlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported after the block.
    int id;
    // Breaking out of the labelled block skips the constructor call and lands on the error code
    // below; because id is always updated first, it names the exact lookup that failed.
    missingId: {
      // The resource id here is bg_cover_img while the field is bgCoverImg; ids in this method are
      // spelled as in the layout file, not as the fields.
      id = R.id.bg_cover_img;
      // findChildViewById yields null when rootView holds no view with this id, and its generic
      // result is assigned to the declared type without an explicit cast.
      View bgCoverImg = ViewBindings.findChildViewById(rootView, id);
      if (bgCoverImg == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coverImg;
      ShapeableImageView coverImg = ViewBindings.findChildViewById(rootView, id);
      if (coverImg == null) {
        break missingId;
      }

      id = R.id.createSavingsPlanBtn;
      TextView createSavingsPlanBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSavingsPlanBtn == null) {
        break missingId;
      }

      id = R.id.createSavingsPlanVipBtn;
      ImageView createSavingsPlanVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (createSavingsPlanVipBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.endDescTv;
      TextView endDescTv = ViewBindings.findChildViewById(rootView, id);
      if (endDescTv == null) {
        break missingId;
      }

      id = R.id.endTimeTv;
      TextView endTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTv == null) {
        break missingId;
      }

      id = R.id.fontTextView10;
      TextView fontTextView10 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView10 == null) {
        break missingId;
      }

      id = R.id.fontTextView11;
      TextView fontTextView11 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView11 == null) {
        break missingId;
      }

      id = R.id.fontTextView6;
      TextView fontTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView6 == null) {
        break missingId;
      }

      id = R.id.fontTextView8;
      TextView fontTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView8 == null) {
        break missingId;
      }

      id = R.id.fontTextView9;
      TextView fontTextView9 = ViewBindings.findChildViewById(rootView, id);
      if (fontTextView9 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.layoutContainer3;
      ConstraintLayout layoutContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer3 == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Looked up as a plain View because it is only passed on to the nested binding on the
      // following lines.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the sequence, so any exception it throws propagates
      // before nameText, selectDate and the later ids have been looked up.
      LayoutTitleBinding binding_layoutTitle = LayoutTitleBinding.bind(layoutTitle);

      id = R.id.nameText;
      AppCompatEditText nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.selectDate;
      ImageView selectDate = ViewBindings.findChildViewById(rootView, id);
      if (selectDate == null) {
        break missingId;
      }

      id = R.id.sst;
      TextView sst = ViewBindings.findChildViewById(rootView, id);
      if (sst == null) {
        break missingId;
      }

      id = R.id.startAmountEditTv;
      TextView startAmountEditTv = ViewBindings.findChildViewById(rootView, id);
      if (startAmountEditTv == null) {
        break missingId;
      }

      id = R.id.startTimeTv;
      TextView startTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTv == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Only reached once all lookups passed; the ConstraintLayout cast can still throw
      // ClassCastException if the layout's root is some other class.
      return new ActivityCreateSavingPlanBinding((ConstraintLayout) rootView, bgCoverImg,
          constraintLayout, constraintLayout2, container, coverImg, createSavingsPlanBtn,
          createSavingsPlanVipBtn, desc, endDescTv, endTimeTv, fontTextView10, fontTextView11,
          fontTextView6, fontTextView8, fontTextView9, imageView8, imageView9, layoutContainer3,
          binding_layoutTitle, nameText, nameTitle, nestedScrollView, selectDate, sst,
          startAmountEditTv, startTimeTv, titleText);
    }
    // getResourceName gives the full package:type/entry name of the failing id; for example, if
    // selectDate is the first absent id, the message ends in id/selectDate.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException; since lookups stop at the first failure, one
    // exception names at most one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
