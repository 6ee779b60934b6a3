/*
 * Binds the fragment_statistics layout, whose root view is itself a SpringLayout, and keeps each
 * named child as a public final field. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the root to bind. bind looks the children up by id one
 * at a time in field order. It takes springLayout straight from the root instead of searching for
 * it. It then either builds the binding through the private constructor or throws, naming the
 * first id it could not find. As a result, the rootView and springLayout fields hold the same
 * object.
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
import com.raldador.ttjz.utils.nestedscrolling.SpringLayout;
import com.raldador.ttjz.utils.nestedscrolling.SpringScrollView;
import com.raldador.ttjz.widget.LineStatisticsView;
import com.raldador.ttjz.widget.PieStatisticsView;

/**
 * Holds references into one inflated tree and does not create, copy or release views, so any
 * change made through a field is a change to the live layout.
 */
public final class FragmentStatisticsBinding implements ViewBinding {
  /**
   * Typed as SpringLayout rather than View so getRoot can return that type without a cast; it is
   * the same object as springLayout.
   */
  @NonNull
  private final SpringLayout rootView;

  /**
   * Each TextView field is typed as TextView whatever subclass the layout uses, so only TextView
   * methods are reachable through it without a cast.
   */
  @NonNull
  public final TextView amountSize;

  @NonNull
  public final TextView averageAmount;

  @NonNull
  public final ConstraintLayout categoryLayout;

  /**
   * Typed as plain View, so any view class the layout declares under this id is accepted by the
   * lookup.
   */
  @NonNull
  public final View categoryLine1;

  @NonNull
  public final View categoryLine2;

  @NonNull
  public final RecyclerView categoryRankRecycler;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView dateText;

  /**
   * A ConstraintLayout Group is not the parent of its member views. Visibility set on it is
   * applied to each view the layout lists as a member, so it can show or hide several views
   * together.
   */
  @NonNull
  public final Group defaultGroup;

  @NonNull
  public final ImageView defaultImg;

  @NonNull
  public final TextView defaultText;

  @NonNull
  public final ImageView detailExpandImg;

  @NonNull
  public final TextView detailExpandText;

  @NonNull
  public final ConstraintLayout detailRankLayout;

  @NonNull
  public final View detailRankLine1;

  @NonNull
  public final View detailRankLine2;

  @NonNull
  public final RecyclerView detailRankRecycler;

  @NonNull
  public final TextView detailRankTitle;

  @NonNull
  public final ImageView expandImg;

  @NonNull
  public final TextView expandText;

  @NonNull
  public final View expenditureBg;

  @NonNull
  public final TextView expenditureText;

  @NonNull
  public final TextView expenditureTitle;

  /**
   * Bound as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View holderView;

  @NonNull
  public final View incomeBg;

  @NonNull
  public final TextView incomeText;

  @NonNull
  public final TextView incomeTitle;

  @NonNull
  public final LineStatisticsView lineStatistics;

  @NonNull
  public final TextView maxAmount;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final PieStatisticsView pieStatistics;

  @NonNull
  public final ImageView previousImg;

  @NonNull
  public final ConstraintLayout proportionLayout;

  @NonNull
  public final View proportionLine1;

  @NonNull
  public final View proportionLine2;

  @NonNull
  public final TextView proportionTitle;

  /**
   * Found below the root; it is a separate object from the root SpringLayout held in rootView and
   * springLayout.
   */
  @NonNull
  public final SpringScrollView scrollView;

  /**
   * Not looked up as a child. bind fills it from the root itself, so getRoot() and springLayout
   * return the same reference.
   */
  @NonNull
  public final SpringLayout springLayout;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final ConstraintLayout trendLayout;

  @NonNull
  public final View trendLine1;

  @NonNull
  public final View trendLine2;

  @NonNull
  public final TextView trendTitle;

  /**
   * Private, so only bind creates a binding, after every lookup has succeeded. Parameter order
   * must match the argument list in bind's return statement: many parameters share a type, so a
   * swap would still compile and bind the wrong views.
   */
  private FragmentStatisticsBinding(@NonNull SpringLayout rootView, @NonNull TextView amountSize,
      @NonNull TextView averageAmount, @NonNull ConstraintLayout categoryLayout,
      @NonNull View categoryLine1, @NonNull View categoryLine2,
      @NonNull RecyclerView categoryRankRecycler, @NonNull TextView categoryTitle,
      @NonNull TextView dateText, @NonNull Group defaultGroup, @NonNull ImageView defaultImg,
      @NonNull TextView defaultText, @NonNull ImageView detailExpandImg,
      @NonNull TextView detailExpandText, @NonNull ConstraintLayout detailRankLayout,
      @NonNull View detailRankLine1, @NonNull View detailRankLine2,
      @NonNull RecyclerView detailRankRecycler, @NonNull TextView detailRankTitle,
      @NonNull ImageView expandImg, @NonNull TextView expandText, @NonNull View expenditureBg,
      @NonNull TextView expenditureText, @NonNull TextView expenditureTitle,
      @NonNull View holderView, @NonNull View incomeBg, @NonNull TextView incomeText,
      @NonNull TextView incomeTitle, @NonNull LineStatisticsView lineStatistics,
      @NonNull TextView maxAmount, @NonNull ImageView nextImg,
      @NonNull PieStatisticsView pieStatistics, @NonNull ImageView previousImg,
      @NonNull ConstraintLayout proportionLayout, @NonNull View proportionLine1,
      @NonNull View proportionLine2, @NonNull TextView proportionTitle,
      @NonNull SpringScrollView scrollView, @NonNull SpringLayout springLayout,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull ConstraintLayout trendLayout, @NonNull View trendLine1,
      @NonNull View trendLine2, @NonNull TextView trendTitle) {
    this.rootView = rootView;
    this.amountSize = amountSize;
    this.averageAmount = averageAmount;
    this.categoryLayout = categoryLayout;
    this.categoryLine1 = categoryLine1;
    this.categoryLine2 = categoryLine2;
    this.categoryRankRecycler = categoryRankRecycler;
    this.categoryTitle = categoryTitle;
    this.dateText = dateText;
    this.defaultGroup = defaultGroup;
    this.defaultImg = defaultImg;
    this.defaultText = defaultText;
    this.detailExpandImg = detailExpandImg;
    this.detailExpandText = detailExpandText;
    this.detailRankLayout = detailRankLayout;
    this.detailRankLine1 = detailRankLine1;
    this.detailRankLine2 = detailRankLine2;
    this.detailRankRecycler = detailRankRecycler;
    this.detailRankTitle = detailRankTitle;
    this.expandImg = expandImg;
    this.expandText = expandText;
    this.expenditureBg = expenditureBg;
    this.expenditureText = expenditureText;
    this.expenditureTitle = expenditureTitle;
    this.holderView = holderView;
    this.incomeBg = incomeBg;
    this.incomeText = incomeText;
    this.incomeTitle = incomeTitle;
    this.lineStatistics = lineStatistics;
    this.maxAmount = maxAmount;
    this.nextImg = nextImg;
    this.pieStatistics = pieStatistics;
    this.previousImg = previousImg;
    this.proportionLayout = proportionLayout;
    this.proportionLine1 = proportionLine1;
    this.proportionLine2 = proportionLine2;
    this.proportionTitle = proportionTitle;
    this.scrollView = scrollView;
    this.springLayout = springLayout;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.trendLayout = trendLayout;
    this.trendLine1 = trendLine1;
    this.trendLine2 = trendLine2;
    this.trendTitle = trendTitle;
  }

  /**
   * Returns the SpringLayout root; the same object is also reachable through springLayout.
   */
  @Override
  @NonNull
  public SpringLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the inflater builds no LayoutParams for the root from a
   * container's layout attributes.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build LayoutParams for the root. With
   * attachToRoot false the inflater returns the root itself, which bind needs. attachToParent true
   * requires a non-null parent, since addView is then called on it.
   */
  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every lookup runs and is null-checked before the constructor is called, so a missing id
    // never yields a partly built binding.
    missingId: {
      id = R.id.amountSize;
      // findChildViewById searches each child subtree of the root in child order. It returns null
      // instead of throwing, never matches the root's own id, and returns the first match if an id
      // repeats.
      TextView amountSize = ViewBindings.findChildViewById(rootView, id);
      if (amountSize == null) {
        break missingId;
      }

      id = R.id.averageAmount;
      TextView averageAmount = ViewBindings.findChildViewById(rootView, id);
      if (averageAmount == null) {
        break missingId;
      }

      id = R.id.categoryLayout;
      ConstraintLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryLine1;
      View categoryLine1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLine1 == null) {
        break missingId;
      }

      id = R.id.categoryLine2;
      View categoryLine2 = ViewBindings.findChildViewById(rootView, id);
      if (categoryLine2 == null) {
        break missingId;
      }

      id = R.id.categoryRankRecycler;
      RecyclerView categoryRankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoryRankRecycler == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.defaultGroup;
      Group defaultGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultGroup == null) {
        break missingId;
      }

      id = R.id.defaultImg;
      ImageView defaultImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultImg == null) {
        break missingId;
      }

      id = R.id.defaultText;
      TextView defaultText = ViewBindings.findChildViewById(rootView, id);
      if (defaultText == null) {
        break missingId;
      }

      id = R.id.detailExpandImg;
      ImageView detailExpandImg = ViewBindings.findChildViewById(rootView, id);
      if (detailExpandImg == null) {
        break missingId;
      }

      id = R.id.detailExpandText;
      TextView detailExpandText = ViewBindings.findChildViewById(rootView, id);
      if (detailExpandText == null) {
        break missingId;
      }

      id = R.id.detailRankLayout;
      ConstraintLayout detailRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailRankLayout == null) {
        break missingId;
      }

      id = R.id.detailRankLine1;
      View detailRankLine1 = ViewBindings.findChildViewById(rootView, id);
      if (detailRankLine1 == null) {
        break missingId;
      }

      id = R.id.detailRankLine2;
      View detailRankLine2 = ViewBindings.findChildViewById(rootView, id);
      if (detailRankLine2 == null) {
        break missingId;
      }

      id = R.id.detailRankRecycler;
      RecyclerView detailRankRecycler = ViewBindings.findChildViewById(rootView, id);
      if (detailRankRecycler == null) {
        break missingId;
      }

      id = R.id.detailRankTitle;
      TextView detailRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (detailRankTitle == null) {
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

      id = R.id.expenditureBg;
      View expenditureBg = ViewBindings.findChildViewById(rootView, id);
      if (expenditureBg == null) {
        break missingId;
      }

      id = R.id.expenditureText;
      TextView expenditureText = ViewBindings.findChildViewById(rootView, id);
      if (expenditureText == null) {
        break missingId;
      }

      id = R.id.expenditureTitle;
      TextView expenditureTitle = ViewBindings.findChildViewById(rootView, id);
      if (expenditureTitle == null) {
        break missingId;
      }

      id = R.id.holderView;
      View holderView = ViewBindings.findChildViewById(rootView, id);
      if (holderView == null) {
        break missingId;
      }

      id = R.id.incomeBg;
      View incomeBg = ViewBindings.findChildViewById(rootView, id);
      if (incomeBg == null) {
        break missingId;
      }

      id = R.id.incomeText;
      TextView incomeText = ViewBindings.findChildViewById(rootView, id);
      if (incomeText == null) {
        break missingId;
      }

      id = R.id.incomeTitle;
      TextView incomeTitle = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitle == null) {
        break missingId;
      }

      id = R.id.lineStatistics;
      // The typed assignment casts the found view. A view of another class under this id throws
      // ClassCastException before the null check runs, while an absent id gives null and a break.
      LineStatisticsView lineStatistics = ViewBindings.findChildViewById(rootView, id);
      if (lineStatistics == null) {
        break missingId;
      }

      id = R.id.maxAmount;
      TextView maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.nextImg;
      ImageView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.pieStatistics;
      PieStatisticsView pieStatistics = ViewBindings.findChildViewById(rootView, id);
      if (pieStatistics == null) {
        break missingId;
      }

      id = R.id.previousImg;
      ImageView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.proportionLayout;
      ConstraintLayout proportionLayout = ViewBindings.findChildViewById(rootView, id);
      if (proportionLayout == null) {
        break missingId;
      }

      id = R.id.proportionLine1;
      View proportionLine1 = ViewBindings.findChildViewById(rootView, id);
      if (proportionLine1 == null) {
        break missingId;
      }

      id = R.id.proportionLine2;
      View proportionLine2 = ViewBindings.findChildViewById(rootView, id);
      if (proportionLine2 == null) {
        break missingId;
      }

      id = R.id.proportionTitle;
      TextView proportionTitle = ViewBindings.findChildViewById(rootView, id);
      if (proportionTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // The SpringScrollView must sit somewhere below the root; a root view with this id would not
      // be found by this search.
      SpringScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // No lookup or null check here, because findChildViewById never returns the root view
      // itself, so the root is cast directly. A root of any other class throws ClassCastException
      // at this step instead of the missing-view error.
      SpringLayout springLayout = (SpringLayout) rootView;

      // The lookups resume with the same pattern; id is reassigned first, so title1 through
      // trendTitle are each reported by their own id.
      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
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

      // Reached only after every lookup succeeded. This second cast of the root cannot fail once
      // the springLayout cast above has passed.
      return new FragmentStatisticsBinding((SpringLayout) rootView, amountSize, averageAmount,
          categoryLayout, categoryLine1, categoryLine2, categoryRankRecycler, categoryTitle,
          dateText, defaultGroup, defaultImg, defaultText, detailExpandImg, detailExpandText,
          detailRankLayout, detailRankLine1, detailRankLine2, detailRankRecycler, detailRankTitle,
          expandImg, expandText, expenditureBg, expenditureText, expenditureTitle, holderView,
          incomeBg, incomeText, incomeTitle, lineStatistics, maxAmount, nextImg, pieStatistics,
          previousImg, proportionLayout, proportionLine1, proportionLine2, proportionTitle,
          scrollView, springLayout, title1, title2, title3, title4, trendLayout, trendLine1,
          trendLine2, trendTitle);
    }
    // Example: if every view up to detailRankTitle exists but expandImg is missing, the break
    // leaves id at R.id.expandImg and the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown inside bind, so no binding object is ever returned for a layout that
    // lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
