/*
 * Gives typed access to the seven LinearLayout cells of the include_fares_metro_and_emt_for_emt_2
 * layout. Either inflate overload builds the tree and passes its root to bind, which finds cell_1
 * through cell_7 in order. It creates the binding only when all seven exist, so no cell field is
 * ever null. The two other metro-and-EMT bindings use the same seven ids and field names but
 * inflate different layouts, so these fields point only into this layout's tree.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFaresMetroAndEmtForEmt2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cell1 through cell7 hold the views with ids cell_1 through cell_7, in that order.
   */
  @NonNull
  public final LinearLayout cell1;

  @NonNull
  public final LinearLayout cell2;

  @NonNull
  public final LinearLayout cell3;

  @NonNull
  public final LinearLayout cell4;

  @NonNull
  public final LinearLayout cell5;

  @NonNull
  public final LinearLayout cell6;

  @NonNull
  public final LinearLayout cell7;

  private IncludeFaresMetroAndEmtForEmt2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cell1, @NonNull LinearLayout cell2, @NonNull LinearLayout cell3,
      @NonNull LinearLayout cell4, @NonNull LinearLayout cell5, @NonNull LinearLayout cell6,
      @NonNull LinearLayout cell7) {
    this.rootView = rootView;
    this.cell1 = cell1;
    this.cell2 = cell2;
    this.cell3 = cell3;
    this.cell4 = cell4;
    this.cell5 = cell5;
    this.cell6 = cell6;
    this.cell7 = cell7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFaresMetroAndEmtForEmt2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params, so the caller supplies them when
    // adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFaresMetroAndEmtForEmt2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater give the root layout params of the
    // parent's type, which the addView below then uses. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.include_fares_metro_and_emt_for_emt_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFaresMetroAndEmtForEmt2Binding bind(@NonNull View rootView) {
    // Each required child that is missing breaks out to the error below.
    int id;
    // On a break, id still holds the first missing cell's id. If cell_3 is absent, cell_4 to
    // cell_7 are never searched and the message names cell_3.
    missingId: {
      id = R.id.cell_1;
      LinearLayout cell1 = ViewBindings.findChildViewById(rootView, id);
      if (cell1 == null) {
        break missingId;
      }

      id = R.id.cell_2;
      LinearLayout cell2 = ViewBindings.findChildViewById(rootView, id);
      if (cell2 == null) {
        break missingId;
      }

      id = R.id.cell_3;
      LinearLayout cell3 = ViewBindings.findChildViewById(rootView, id);
      if (cell3 == null) {
        break missingId;
      }

      id = R.id.cell_4;
      LinearLayout cell4 = ViewBindings.findChildViewById(rootView, id);
      if (cell4 == null) {
        break missingId;
      }

      id = R.id.cell_5;
      LinearLayout cell5 = ViewBindings.findChildViewById(rootView, id);
      if (cell5 == null) {
        break missingId;
      }

      id = R.id.cell_6;
      LinearLayout cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }

      id = R.id.cell_7;
      LinearLayout cell7 = ViewBindings.findChildViewById(rootView, id);
      if (cell7 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all seven
      // cells were found.
      return new IncludeFaresMetroAndEmtForEmt2Binding((LinearLayout) rootView, cell1, cell2, cell3,
          cell4, cell5, cell6, cell7);
    }
    // Turns the id left in id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
