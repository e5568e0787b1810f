/*
 * Keeps the views of one list_item_benefit row together so a list can fill them without repeated
 * lookups. Either inflate overload creates the row and passes it to bind. Bind finds the ImageView
 * c and the TextView b by id and pairs them with the LinearLayout root. Bind also accepts a row
 * inflated elsewhere.
 */
package com.torravel.purchases.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.purchases.R;

/**
 * Binds R.layout.list_item_benefit: one partner app: its icon (c) and name (b)
 */
public final class ListItemBenefitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView b;

  private ListItemBenefitBinding(@NonNull LinearLayout rootView, @NonNull ImageView c, @NonNull TextView b) {
    this.rootView = rootView;
    this.c = c;
    this.b = b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attach set to false still applies that parent's layout params.
    // The row is added only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_benefit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBenefitBinding bind(@NonNull View rootView) {
    ImageView c = rootView.findViewById(R.id.c);
    TextView b = rootView.findViewById(R.id.b);
    if (c == null || b == null) {
      throw new NullPointerException("Missing required view in list_item_benefit");
    }
    return new ListItemBenefitBinding((LinearLayout) rootView, c, b);
  }
}
