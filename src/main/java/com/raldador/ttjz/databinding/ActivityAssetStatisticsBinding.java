/*
 * Binds the views of the activity_asset_statistics layout to typed final fields so callers can
 * reach them without their own lookups. Either inflate method builds the view tree from the layout
 * and passes its root to bind, and bind can also be called on a tree inflated elsewhere. bind
 * looks up thirty ids under the root in a fixed order and constructs the binding only when every
 * one is found, so each public field is non-null from construction on. The first id not found ends
 * the lookup and is reported by resource name in a NullPointerException, and a root that is not a
 * ConstraintLayout fails the final cast.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;
import com.raldador.ttjz.widget.LineStatisticsView;
import com.raldador.ttjz.widget.PieStatisticsView;

/**
 * Holds references only: no field is reassigned after construction, and nothing here detaches or
 * releases the views.
 */
public final class ActivityAssetStatisticsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView assetsTitle;

  @NonNull
  public final ImageView backImg;

  /**
   * Looked up by R.id.current_year, so the field name is the camel-case form of that id rather
   * than the id itself.
   */
  @NonNull
  public final TextView currentYear;

  @NonNull
  public final View dateBg;

  @NonNull
  public final ConstraintLayout distributeLayout;

  @NonNull
  public final View distributeLine1;

  @NonNull
  public final View distributeLine2;

  @NonNull
  public final TextView distributeTitle;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final TextView expenditureTitle;

  @NonNull
  public final TextView incomeTitle;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * bind assigns the lookup result to a LineStatisticsView local, so a view of another class at
   * this id fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final LineStatisticsView lineStatistics;

  @NonNull
  public final ConstraintLayout normalTitleBar;

  /**
   * The same type rule as lineStatistics applies: the view at this id must be a PieStatisticsView
   * or a subclass of it.
   */
  @NonNull
  public final PieStatisticsView pieStatistics;

  @NonNull
  public final ConstraintLayout rankLayout;

  @NonNull
  public final View rankLine1;

  @NonNull
  public final View rankLine2;

  @NonNull
  public final RecyclerView rankRecycler;

  @NonNull
  public final TextView rankTitle;

  @NonNull
  public final SpringScrollView scrollView;

  /**
   * Looked up by R.id.select_year; renaming the id in the layout means changing the constant in
   * bind, not this field.
   */
  @NonNull
  public final ConstraintLayout selectYear;

  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final View titleBg;

  @NonNull
  public final ConstraintLayout trendLayout;

  @NonNull
  public final View trendLine1;

  @NonNull
  public final View trendLine2;

  @NonNull
  public final TextView trendTitle;

  /**
   * Private so instances come only from bind, after every argument has passed its null check.
   * Arguments are positional and many share the type View, so swapping two of them in the call in
   * bind still compiles but binds the wrong views.
   */
  private ActivityAssetStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView assetsTitle, @NonNull ImageView backImg, @NonNull TextView currentYear,
      @NonNull View dateBg, @NonNull ConstraintLayout distributeLayout,
      @NonNull View distributeLine1, @NonNull View distributeLine2, @NonNull TextView distributeTitle,
      @NonNull ImageView expandImg, @NonNull TextView expandText, @NonNull TextView expenditureTitle,
      @NonNull TextView incomeTitle, @NonNull View line1, @NonNull View line2,
      @NonNull LineStatisticsView lineStatistics, @NonNull ConstraintLayout normalTitleBar,
      @NonNull PieStatisticsView pieStatistics, @NonNull ConstraintLayout rankLayout,
      @NonNull View rankLine1, @NonNull View rankLine2, @NonNull RecyclerView rankRecycler,
      @NonNull TextView rankTitle, @NonNull SpringScrollView scrollView,
      @NonNull ConstraintLayout selectYear, @NonNull SpringLayout springLayout,
      @NonNull View titleBg, @NonNull ConstraintLayout trendLayout, @NonNull View trendLine1,
      @NonNull View trendLine2, @NonNull TextView trendTitle) {
    this.rootView = rootView;
    this.assetsTitle = assetsTitle;
    this.backImg = backImg;
    this.currentYear = currentYear;
    this.dateBg = dateBg;
    this.distributeLayout = distributeLayout;
    this.distributeLine1 = distributeLine1;
    this.distributeLine2 = distributeLine2;
    this.distributeTitle = distributeTitle;
    this.expandImg = expandImg;
    this.expandText = expandText;
    this.expenditureTitle = expenditureTitle;
    this.incomeTitle = incomeTitle;
    this.line1 = line1;
    this.line2 = line2;
    this.lineStatistics = lineStatistics;
    this.normalTitleBar = normalTitleBar;
    this.pieStatistics = pieStatistics;
    this.rankLayout = rankLayout;
    this.rankLine1 = rankLine1;
    this.rankLine2 = rankLine2;
    this.rankRecycler = rankRecycler;
    this.rankTitle = rankTitle;
    this.scrollView = scrollView;
    this.selectYear = selectYear;
    this.springLayout = springLayout;
    this.titleBg = titleBg;
    this.trendLayout = trendLayout;
    this.trendLine1 = trendLine1;
    this.trendLine2 = trendLine2;
    this.trendTitle = trendTitle;
  }

  /**
   * Covariant override of ViewBinding.getRoot, so callers get the ConstraintLayout type without
   * casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAssetStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to generate layout params for the root, so
    // layout_ attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAssetStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attachToRoot is false so
    // inflate returns the layout root itself and not the parent; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_asset_statistics, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent when attachToParent is true, since addView is called
      // on it here.
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which searches the views under rootView.
   * For example, if the layout lacks backImg, id is set to R.id.backImg, the lookup returns null,
   * the block is left, and the message names that resource.
   */
  @NonNull
  public static ActivityAssetStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Ids are tried in the order of the constructor's parameters, and only the first missing one
      // is reported: a layout lacking both backImg and trendTitle reports backImg.
      id = R.id.assetsTitle;
      TextView assetsTitle = ViewBindings.findChildViewById(rootView, id);
      if (assetsTitle == null) {
        break missingId;
      }

      id = R.id.backImg;
      ImageView backImg = ViewBindings.findChildViewById(rootView, id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.current_year;
      TextView currentYear = ViewBindings.findChildViewById(rootView, id);
      if (currentYear == null) {
        break missingId;
      }

      id = R.id.dateBg;
      View dateBg = ViewBindings.findChildViewById(rootView, id);
      if (dateBg == null) {
        break missingId;
      }

      id = R.id.distributeLayout;
      ConstraintLayout distributeLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributeLayout == null) {
        break missingId;
      }

      id = R.id.distributeLine1;
      View distributeLine1 = ViewBindings.findChildViewById(rootView, id);
      if (distributeLine1 == null) {
        break missingId;
      }

      id = R.id.distributeLine2;
      View distributeLine2 = ViewBindings.findChildViewById(rootView, id);
      if (distributeLine2 == null) {
        break missingId;
      }

      id = R.id.distributeTitle;
      TextView distributeTitle = ViewBindings.findChildViewById(rootView, id);
      if (distributeTitle == null) {
        break missingId;
      }

      id = R.id.expandImg;
      ImageView expandImg = ViewBindings.findChildViewById(rootView, id);
      if (expandImg == null) {
        break missingId;
      }

      id = R.id.expandText;
      TextView expandText = ViewBindings.findChildViewById(rootView, id);
      if (expandText == null) {
        break missingId;
      }

      id = R.id.expenditureTitle;
      TextView expenditureTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenditureTitle == null) {
        break missingId;
      }

      id = R.id.incomeTitle;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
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

      id = R.id.lineStatistics;
      LineStatisticsView lineStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lineStatistics == null) {
        break missingId;
      }

      id = R.id.normalTitleBar;
      ConstraintLayout normalTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (normalTitleBar == null) {
        break missingId;
      }

      id = R.id.pieStatistics;
      PieStatisticsView pieStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pieStatistics == null) {
        break missingId;
      }

      id = R.id.rankLayout;
      ConstraintLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
      if (rankLayout == null) {
        break missingId;
      }

      id = R.id.rankLine1;
      View rankLine1 = ViewBindings.findChildViewById(rootView, id);
      if (rankLine1 == null) {
        break missingId;
      }

      id = R.id.rankLine2;
      View rankLine2 = ViewBindings.findChildViewById(rootView, id);
      if (rankLine2 == null) {
        break missingId;
      }

      id = R.id.rankRecycler;
      RecyclerView rankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (rankRecycler == null) {
        break missingId;
      }

      id = R.id.rankTitle;
      TextView rankTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.select_year;
      ConstraintLayout selectYear = ViewBindings.findChildViewById(rootView, id);
      if (selectYear == null) {
        break missingId;
      }

      id = R.id.springLayout;
      SpringLayout springLayout = ViewBindings.findChildViewById(rootView, id);
      if (springLayout == null) {
        break missingId;
      }

      id = R.id.titleBg;
      View titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.trendLayout;
      ConstraintLayout trendLayout = ViewBindings.findChildViewById(rootView, id);
      if (trendLayout == null) {
        break missingId;
      }

      id = R.id.trendLine1;
      View trendLine1 = ViewBindings.findChildViewById(rootView, id);
      if (trendLine1 == null) {
        break missingId;
      }

      id = R.id.trendLine2;
      View trendLine2 = ViewBindings.findChildViewById(rootView, id);
      if (trendLine2 == null) {
        break missingId;
      }

      id = R.id.trendTitle;
      TextView trendTitle = ViewBindings.findChildViewById(rootView, id);
      if (trendTitle == null) {
        break missingId;
      }

      // The cast comes only after all thirty lookups succeed, so a root of another type gives a
      // ClassCastException even when every child is present.
      return new ActivityAssetStatisticsBinding((ConstraintLayout) rootView, assetsTitle, backImg,
          currentYear, dateBg, distributeLayout, distributeLine1, distributeLine2, distributeTitle,
          expandImg, expandText, expenditureTitle, incomeTitle, line1, line2, lineStatistics,
          normalTitleBar, pieStatistics, rankLayout, rankLine1, rankLine2, rankRecycler, rankTitle,
          scrollView, selectYear, springLayout, titleBg, trendLayout, trendLine1, trendLine2,
          trendTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing backImg gives
    // "Missing required view with ID: <package>:id/backImg".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
