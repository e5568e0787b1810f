/*
 * Inflates or wraps the include_fares_abono layout: a LinearLayout root holding three
 * HorizontalScrollViews and thirteen LinearLayout rows, all exposed as final fields. bind searches
 * the sixteen ids in a fixed order: scrolls 1 and 2, then rows 1 to 13, then scroll 3. On the
 * first absent id it throws a NullPointerException naming that id. Both inflate overloads end in
 * bind. Field numbers match the id suffixes, so row7 comes from abono_row_7.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alrofen.transit.lorlazo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFaresAbonoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView firstScroll;

  @NonNull
  public final HorizontalScrollView secondScroll;

  /**
   * The rows are separate fields and not an array, so code that walks them must name all thirteen.
   * Adding a row to the layout needs a new field, constructor parameter, assignment, lookup and
   * constructor argument, or bind will not expose it.
   */
  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  @NonNull
  public final LinearLayout row5;

  @NonNull
  public final LinearLayout row6;

  @NonNull
  public final LinearLayout row7;

  @NonNull
  public final LinearLayout row8;

  @NonNull
  public final LinearLayout row9;

  @NonNull
  public final LinearLayout row10;

  @NonNull
  public final LinearLayout row11;

  @NonNull
  public final LinearLayout row12;

  @NonNull
  public final LinearLayout row13;

  /**
   * Declared after the rows and looked up last, although its id suffix is 3.
   */
  @NonNull
  public final HorizontalScrollView thirdScroll;

  private IncludeFaresAbonoBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView firstScroll, @NonNull HorizontalScrollView secondScroll,
      @NonNull LinearLayout row1, @NonNull LinearLayout row2, @NonNull LinearLayout row3,
      @NonNull LinearLayout row4, @NonNull LinearLayout row5, @NonNull LinearLayout row6,
      @NonNull LinearLayout row7, @NonNull LinearLayout row8, @NonNull LinearLayout row9,
      @NonNull LinearLayout row10, @NonNull LinearLayout row11, @NonNull LinearLayout row12,
      @NonNull LinearLayout row13, @NonNull HorizontalScrollView thirdScroll) {
    this.rootView = rootView;
    this.firstScroll = firstScroll;
    this.secondScroll = secondScroll;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.row11 = row11;
    this.row12 = row12;
    this.row13 = row13;
    this.thirdScroll = thirdScroll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFaresAbonoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFaresAbonoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root and not the parent, so bind searches the
    // new view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.include_fares_abono, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFaresAbonoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id still naming it; e.g. if abono_row_13 is missing,
    // fourteen lookups succeed first (two scrolls and rows 1 to 12), the message ends in
    // id/abono_row_13, and abono_scroll_3 is never searched.
    missingId: {
      id = R.id.abono_scroll_1;
      // Each scroll must be a HorizontalScrollView or a subclass; a plain vertical ScrollView
      // under this id is not one, and the cast would throw ClassCastException.
      HorizontalScrollView firstScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (firstScroll == null) {
        break missingId;
      }

      id = R.id.abono_scroll_2;
      HorizontalScrollView secondScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (secondScroll == null) {
        break missingId;
      }

      id = R.id.abono_row_1;
      LinearLayout row1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.abono_row_2;
      LinearLayout row2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.abono_row_3;
      LinearLayout row3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.abono_row_4;
      LinearLayout row4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.abono_row_5;
      LinearLayout row5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.abono_row_6;
      LinearLayout row6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      id = R.id.abono_row_7;
      LinearLayout row7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.abono_row_8;
      LinearLayout row8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.abono_row_9;
      LinearLayout row9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.abono_row_10;
      LinearLayout row10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row10 == null) {
        break missingId;
      }

      id = R.id.abono_row_11;
      LinearLayout row11 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row11 == null) {
        break missingId;
      }

      id = R.id.abono_row_12;
      LinearLayout row12 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row12 == null) {
        break missingId;
      }

      id = R.id.abono_row_13;
      LinearLayout row13 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (row13 == null) {
        break missingId;
      }

      id = R.id.abono_scroll_3;
      HorizontalScrollView thirdScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (thirdScroll == null) {
        break missingId;
      }

      // Arguments follow the lookup order and are assigned by position; all thirteen rows share
      // one type, so reordering them would compile and give the fields the wrong views. The root
      // must be a LinearLayout.
      return new IncludeFaresAbonoBinding((LinearLayout) rootView, firstScroll, secondScroll, row1,
          row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, thirdScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
