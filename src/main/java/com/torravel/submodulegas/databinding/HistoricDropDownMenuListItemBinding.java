/*
 * Wraps the historic_drop_down_menu_list_item layout, whose root is itself a single TextView, so
 * there are no child lookups. inflate builds the view; bind checks it for null and casts it;
 * getRoot returns that same TextView.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torravel.submodulegas.R;

public final class HistoricDropDownMenuListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private HistoricDropDownMenuListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoricDropDownMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoricDropDownMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.historic_drop_down_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoricDropDownMenuListItemBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, a null root is caught here and reported with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the given view is not a TextView.
    return new HistoricDropDownMenuListItemBinding((TextView) rootView);
  }
}
