/*
 * Wraps a favourite-stop row that is already inflated and looks up its two text views once when
 * bind builds it.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.alrofen.transit.lorlazo.R;

/**
 * Binds a row of the layout {@code R.layout.view_holder_lorlazo_favorite_stop}.
 */
public final class ViewHolderLorlazoFavoriteStopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView originTv;
  @NonNull
  public final TextView descriptionTv;

  private ViewHolderLorlazoFavoriteStopBinding(@NonNull View rootView) {
    this.rootView = rootView;
    // The field names and the ids cross: originTv is found under the stop-lines id and
    // descriptionTv under the stop-name id. Choose the field by its id, not by its name.
    this.originTv = rootView.findViewById(R.id.lorlazo_stop_lines);
    this.descriptionTv = rootView.findViewById(R.id.lorlazo_stop_name);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLorlazoFavoriteStopBinding bind(@NonNull View rootView) {
    return new ViewHolderLorlazoFavoriteStopBinding(rootView);
  }
}
