/*
 * Wraps the view tree of the include_fares_abono layout so callers reach its three horizontal
 * scroll views and thirteen fare rows as typed fields instead of looking them up one by one.
 * Either inflate overload builds the tree from the layout and hands its root to bind, and bind can
 * also be called directly on a tree inflated elsewhere. bind looks up each required child id in a
 * fixed order and creates the binding only after all sixteen are found, so no public field is ever
 * null. The root itself must be a LinearLayout, because bind casts it to one.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFaresAbonoBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is private, so callers reach it only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field and the fifteen below hold the children found by bind. The constructor runs only
   * after all sixteen lookups succeed, so each field stays non-null for the binding's whole life.
   */
  @NonNull
  public final HorizontalScrollView scrollFirst;

  @NonNull
  public final HorizontalScrollView scrollSecond;

  @NonNull
  public final LinearLayout fareRow1;

  @NonNull
  public final LinearLayout fareRow2;

  @NonNull
  public final LinearLayout fareRow3;

  @NonNull
  public final LinearLayout fareRow4;

  @NonNull
  public final LinearLayout fareRow5;

  @NonNull
  public final LinearLayout fareRow6;

  @NonNull
  public final LinearLayout fareRow7;

  @NonNull
  public final LinearLayout fareRow8;

  @NonNull
  public final LinearLayout fareRow9;

  @NonNull
  public final LinearLayout fareRow10;

  @NonNull
  public final LinearLayout fareRow11;

  @NonNull
  public final LinearLayout fareRow12;

  @NonNull
  public final LinearLayout fareRow13;

  @NonNull
  public final HorizontalScrollView scrollThird;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only once every child
   * has been found.
   */
  private IncludeFaresAbonoBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView scrollFirst, @NonNull HorizontalScrollView scrollSecond,
      @NonNull LinearLayout fareRow1, @NonNull LinearLayout fareRow2,
      @NonNull LinearLayout fareRow3, @NonNull LinearLayout fareRow4,
      @NonNull LinearLayout fareRow5, @NonNull LinearLayout fareRow6,
      @NonNull LinearLayout fareRow7, @NonNull LinearLayout fareRow8,
      @NonNull LinearLayout fareRow9, @NonNull LinearLayout fareRow10,
      @NonNull LinearLayout fareRow11, @NonNull LinearLayout fareRow12,
      @NonNull LinearLayout fareRow13, @NonNull HorizontalScrollView scrollThird) {
    this.rootView = rootView;
    this.scrollFirst = scrollFirst;
    this.scrollSecond = scrollSecond;
    this.fareRow1 = fareRow1;
    this.fareRow2 = fareRow2;
    this.fareRow3 = fareRow3;
    this.fareRow4 = fareRow4;
    this.fareRow5 = fareRow5;
    this.fareRow6 = fareRow6;
    this.fareRow7 = fareRow7;
    this.fareRow8 = fareRow8;
    this.fareRow9 = fareRow9;
    this.fareRow10 = fareRow10;
    this.fareRow11 = fareRow11;
    this.fareRow12 = fareRow12;
    this.fareRow13 = fareRow13;
    this.scrollThird = scrollThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root therefore gets no layout params from a container, and the
   * caller must supply them when it adds the view.
   */
  @NonNull
  public static IncludeFaresAbonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since parent.addView is called on it.
   */
  @NonNull
  public static IncludeFaresAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attach is left false. The inflater can then give the root layout
    // params of the parent's type, while the optional add below stays in this method.
    View root = inflater.inflate(R.layout.include_fares_abono, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All three entry points finish in bind, so the checks and error message are the same however
    // the tree was made.
    return bind(root);
  }

  /**
   * Works on any tree that holds all sixteen ids. The root must be a LinearLayout or the cast on
   * return throws ClassCastException, and a child whose type differs from its field fails on
   * assignment the same way.
   */
  @NonNull
  public static IncludeFaresAbonoBinding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so on a break it holds the first missing id in lookup
    // order. If fare_row_5 and scroll_third are both absent, only fare_row_5 is reported and the
    // later lookups never run.
    missingId: {
      id = R.id.scroll_first;
      HorizontalScrollView scrollFirst = ViewBindings.findChildViewById(rootView, id);
      if (scrollFirst == null) {
        break missingId;
      }

      id = R.id.scroll_second;
      HorizontalScrollView scrollSecond = ViewBindings.findChildViewById(rootView, id);
      if (scrollSecond == null) {
        break missingId;
      }

      id = R.id.fare_row_1;
      LinearLayout fareRow1 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow1 == null) {
        break missingId;
      }

      id = R.id.fare_row_2;
      LinearLayout fareRow2 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow2 == null) {
        break missingId;
      }

      id = R.id.fare_row_3;
      LinearLayout fareRow3 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow3 == null) {
        break missingId;
      }

      id = R.id.fare_row_4;
      LinearLayout fareRow4 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow4 == null) {
        break missingId;
      }

      id = R.id.fare_row_5;
      LinearLayout fareRow5 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow5 == null) {
        break missingId;
      }

      id = R.id.fare_row_6;
      LinearLayout fareRow6 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow6 == null) {
        break missingId;
      }

      id = R.id.fare_row_7;
      LinearLayout fareRow7 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow7 == null) {
        break missingId;
      }

      id = R.id.fare_row_8;
      LinearLayout fareRow8 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow8 == null) {
        break missingId;
      }

      id = R.id.fare_row_9;
      LinearLayout fareRow9 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow9 == null) {
        break missingId;
      }

      id = R.id.fare_row_10;
      LinearLayout fareRow10 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow10 == null) {
        break missingId;
      }

      id = R.id.fare_row_11;
      LinearLayout fareRow11 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow11 == null) {
        break missingId;
      }

      id = R.id.fare_row_12;
      LinearLayout fareRow12 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow12 == null) {
        break missingId;
      }

      id = R.id.fare_row_13;
      LinearLayout fareRow13 = ViewBindings.findChildViewById(rootView, id);
      if (fareRow13 == null) {
        break missingId;
      }

      id = R.id.scroll_third;
      HorizontalScrollView scrollThird = ViewBindings.findChildViewById(rootView, id);
      if (scrollThird == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view.
      return new IncludeFaresAbonoBinding((LinearLayout) rootView, scrollFirst, scrollSecond,
          fareRow1, fareRow2, fareRow3, fareRow4, fareRow5, fareRow6, fareRow7, fareRow8, fareRow9,
          fareRow10, fareRow11, fareRow12, fareRow13, scrollThird);
    }
    // getResourceName turns the numeric id left in id into its package:type/entry name, for
    // example one ending in id/fare_row_5, so the message shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The views already found before the break are dropped along with the failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
