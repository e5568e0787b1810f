/*
 * Inflates or wraps the metro stop favorites layout and checks that all ten required child views
 * exist before handing out the root. Both inflate overloads end in bind, which looks the ids up in
 * a fixed order inside a labeled block. A failed lookup breaks out with that id still set, so the
 * error message can name the missing view. Callers reach the MetroVelvaRixView through getRoot.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.metro.MetroVelvaRixView;

/**
 * Binding for R.layout.view_metro_stop_favorites. Its root must be a MetroVelvaRixView. Only
 * the root is kept; the child views are checked on bind but not stored.
 */
public final class ViewMetroVelvaRixBinding implements ViewBinding {
  @NonNull
  private final MetroVelvaRixView rootView;

  /**
   * Only bind calls this, passing the views it has just found, so every argument is already
   * non-null here.
   */
  private ViewMetroVelvaRixBinding(@NonNull MetroVelvaRixView rootView,
      @NonNull AppCompatImageView confirmCard, @NonNull RecyclerView favoritesRv,
      @NonNull FloatingActionButton favoritesRvFab,
      @NonNull AutoCompleteTextView metroStopNameCustomview,
      @NonNull AppCompatTextView messageCustomview, @NonNull FloatingActionButton newFavCardFab,
      @NonNull TextView noFavoritesYet, @NonNull ImageView overlay,
      @NonNull TextInputLayout textInputMetroStopNameCustomview,
      @NonNull AppCompatImageView voiceRecog) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MetroVelvaRixView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and is left unattached.
   */
  @NonNull
  public static ViewMetroVelvaRixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetroVelvaRixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflate with attachToParent true would return the
    // parent instead of the layout's own root. The view is added by hand below so that root stays
    // the MetroVelvaRixView.
    View root = inflater.inflate(R.layout.view_metro_stop_favorites, parent, false);
    // When attachToParent is true, the caller must pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so a missing child throws with the root already
    // attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ViewMetroVelvaRixBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break. For
    // example, if favorites_rv is absent, confirm_card has already passed and id is left as
    // R.id.favorites_rv.
    missingId: {
      id = R.id.confirm_card;
      AppCompatImageView confirmCard = ViewBindings.findChildViewById(rootView, id);
      if (confirmCard == null) {
        break missingId;
      }

      id = R.id.favorites_rv;
      RecyclerView favoritesRv = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRv == null) {
        break missingId;
      }

      id = R.id.favorites_rv_fab;
      FloatingActionButton favoritesRvFab = ViewBindings.findChildViewById(rootView, id);
      if (favoritesRvFab == null) {
        break missingId;
      }

      id = R.id.metro_stop_name_customview;
      AutoCompleteTextView metroStopNameCustomview = ViewBindings.findChildViewById(rootView, id);
      if (metroStopNameCustomview == null) {
        break missingId;
      }

      id = R.id.message_customview;
      AppCompatTextView messageCustomview = ViewBindings.findChildViewById(rootView, id);
      if (messageCustomview == null) {
        break missingId;
      }

      id = R.id.new_fav_card_fab;
      FloatingActionButton newFavCardFab = ViewBindings.findChildViewById(rootView, id);
      if (newFavCardFab == null) {
        break missingId;
      }

      id = R.id.no_favorites_yet;
      TextView noFavoritesYet = ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesYet == null) {
        break missingId;
      }

      id = R.id.overlay;
      ImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.text_input_metro_stop_name_customview;
      TextInputLayout textInputMetroStopNameCustomview = ViewBindings.findChildViewById(rootView, id);
      if (textInputMetroStopNameCustomview == null) {
        break missingId;
      }

      id = R.id.voice_recog;
      AppCompatImageView voiceRecog = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecog == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a MetroVelvaRixView. It is
      // only reached once every child has been found.
      return new ViewMetroVelvaRixBinding((MetroVelvaRixView) rootView, confirmCard,
          favoritesRv, favoritesRvFab, metroStopNameCustomview, messageCustomview, newFavCardFab,
          noFavoritesYet, overlay, textInputMetroStopNameCustomview, voiceRecog);
    }
    // getResourceName returns the full "package:type/entry" form of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
