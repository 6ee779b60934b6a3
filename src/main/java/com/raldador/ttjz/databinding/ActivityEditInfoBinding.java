/*
 * Holds typed references to the views of the edit-info layout, so callers need no repeated id
 * lookups. Both inflate overloads build the layout's view tree and pass it to bind. bind finds
 * each required child by id in a fixed order and only then calls the private constructor. A
 * missing view ends binding with a NullPointerException that names that view's resource id. The
 * title area is wrapped in its own LayoutTitleGreenBinding rather than held as a plain view, and
 * all references are final once the binding exists.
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
import com.raldador.ttjz.widget.RoundImageView;

/**
 * Instances come only from bind, because the constructor is private. Callers reach views through
 * the public final fields and the root through getRoot.
 */
public final class ActivityEditInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final TextView changeAccountText;

  @NonNull
  public final View changeHeadView;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View editView;

  @NonNull
  public final View headBg;

  /**
   * Child binding that wraps the view found under id layout_title. It is built inside bind right
   * after that view passes its null check.
   */
  @NonNull
  public final LayoutTitleGreenBinding layoutTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final ImageView phoneImg;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View phoneView;

  @NonNull
  public final ImageView qqImg;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final View qqView;

  @NonNull
  public final View spaceBottom;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Declared with the project's RoundImageView type, so the view under id userHeadImg must be that
   * class or a subclass. Otherwise the implicit cast of the generic lookup result fails with
   * ClassCastException.
   */
  @NonNull
  public final RoundImageView userHeadImg;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final ImageView visitorImg;

  @NonNull
  public final TextView visitorText;

  @NonNull
  public final View visitorView;

  @NonNull
  public final ImageView wechatImg;

  @NonNull
  public final TextView wechatLabel;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final View wechatView;

  private ActivityEditInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow1,
      @NonNull ImageView arrow2, @NonNull ImageView arrow3, @NonNull TextView changeAccountText,
      @NonNull View changeHeadView, @NonNull View contentLayout, @NonNull View editView,
      @NonNull View headBg, @NonNull LayoutTitleGreenBinding layoutTitle, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull ImageView phoneImg,
      @NonNull TextView phoneText, @NonNull View phoneView, @NonNull ImageView qqImg,
      @NonNull TextView qqText, @NonNull View qqView, @NonNull View spaceBottom,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull RoundImageView userHeadImg, @NonNull EditText userNameEdit,
      @NonNull ImageView visitorImg, @NonNull TextView visitorText, @NonNull View visitorView,
      @NonNull ImageView wechatImg, @NonNull TextView wechatLabel, @NonNull TextView wechatText,
      @NonNull View wechatView) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.changeAccountText = changeAccountText;
    this.changeHeadView = changeHeadView;
    this.contentLayout = contentLayout;
    this.editView = editView;
    this.headBg = headBg;
    this.layoutTitle = layoutTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.phoneImg = phoneImg;
    this.phoneText = phoneText;
    this.phoneView = phoneView;
    this.qqImg = qqImg;
    this.qqText = qqText;
    this.qqView = qqView;
    this.spaceBottom = spaceBottom;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.userHeadImg = userHeadImg;
    this.userNameEdit = userNameEdit;
    this.visitorImg = visitorImg;
    this.visitorText = visitorText;
    this.visitorView = visitorView;
    this.wechatImg = wechatImg;
    this.wechatLabel = wechatLabel;
    this.wechatText = wechatText;
    this.wechatView = wechatView;
  }

  /**
   * Satisfies ViewBinding by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attachment, so the layout params of the XML root element are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always tells the inflater not to attach. Passing parent still lets the root's layout params be
   * generated from it; attaching is then done by hand below.
   */
  @NonNull
  public static ActivityEditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_info, parent, false);
    // attachToParent set to true needs a non-null parent, because with null the addView call
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the same lookups apply whether or not the root was
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any root view, including one inflated elsewhere. It returns a full binding or throws,
   * and never returns a partly filled one.
   */
  @NonNull
  public static ActivityEditInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block gives one shared exit for failure. A missing view breaks out with id
    // still holding that view's id, while success returns from inside the block, so the code after
    // it runs only on failure.
    missingId: {
      id = R.id.arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      // If arrow1 and arrow2 are found but arrow3 is not, the break leaves id equal to
      // R.id.arrow3, and the thrown message names arrow3. Views after it are never looked up.
      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.changeAccountText;
      TextView changeAccountText = ViewBindings.findChildViewById(rootView, id);
      if (changeAccountText == null) {
        break missingId;
      }

      id = R.id.changeHeadView;
      View changeHeadView = ViewBindings.findChildViewById(rootView, id);
      if (changeHeadView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.editView;
      View editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.headBg;
      View headBg = ViewBindings.findChildViewById(rootView, id);
      if (headBg == null) {
        break missingId;
      }

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      // Wrapped only after the null check above, so the child binding is given a view that was
      // actually found. Lookups then continue in the outer tree.
      LayoutTitleGreenBinding binding_layoutTitle = LayoutTitleGreenBinding.bind(layoutTitle);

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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.phoneImg;
      ImageView phoneImg = ViewBindings.findChildViewById(rootView, id);
      if (phoneImg == null) {
        break missingId;
      }

      id = R.id.phoneText;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.phoneView;
      View phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.qqImg;
      ImageView qqImg = ViewBindings.findChildViewById(rootView, id);
      if (qqImg == null) {
        break missingId;
      }

      id = R.id.qqText;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.qqView;
      View qqView = ViewBindings.findChildViewById(rootView, id);
      if (qqView == null) {
        break missingId;
      }

      id = R.id.space_bottom;
      View spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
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

      id = R.id.userHeadImg;
      RoundImageView userHeadImg = ViewBindings.findChildViewById(rootView, id);
      if (userHeadImg == null) {
        break missingId;
      }

      id = R.id.userNameEdit;
      EditText userNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.visitorImg;
      ImageView visitorImg = ViewBindings.findChildViewById(rootView, id);
      if (visitorImg == null) {
        break missingId;
      }

      id = R.id.visitorText;
      TextView visitorText = ViewBindings.findChildViewById(rootView, id);
      if (visitorText == null) {
        break missingId;
      }

      id = R.id.visitorView;
      View visitorView = ViewBindings.findChildViewById(rootView, id);
      if (visitorView == null) {
        break missingId;
      }

      id = R.id.wechatImg;
      ImageView wechatImg = ViewBindings.findChildViewById(rootView, id);
      if (wechatImg == null) {
        break missingId;
      }

      id = R.id.wechatLabel;
      TextView wechatLabel = ViewBindings.findChildViewById(rootView, id);
      if (wechatLabel == null) {
        break missingId;
      }

      id = R.id.wechatText;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.wechatView;
      View wechatView = ViewBindings.findChildViewById(rootView, id);
      if (wechatView == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. This is the only place a binding is
      // constructed.
      return new ActivityEditInfoBinding((ConstraintLayout) rootView, arrow1, arrow2, arrow3,
          changeAccountText, changeHeadView, contentLayout, editView, headBg, binding_layoutTitle,
          line1, line2, line3, phoneImg, phoneText, phoneView, qqImg, qqText, qqView, spaceBottom,
          text1, text2, text3, userHeadImg, userNameEdit, visitorImg, visitorText, visitorView,
          wechatImg, wechatLabel, wechatText, wechatView);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception is used, so callers of bind and inflate need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
