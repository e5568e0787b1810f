/*
 * Binds the fragment_velva_rix_list layout. It has the same list, two help panels with their texts
 * and progress bar as the all-favorites binding, under the same ids, plus an edit button, an
 * auto-complete field and its TextInputLayout. inflate creates and optionally attaches the root,
 * then bind resolves ten children in order. The first missing child makes bind throw, with that
 * view's resource name in the message.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.univ.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentVelvaRixListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.x and checked first, so a layout lacking it fails before any other view is
   * looked up.
   */
  public final FloatingActionButton editFab;

  /**
   * Must be an AutoCompleteTextView at R.id.C; a plain EditText there would make the cast in bind
   * throw.
   */
  public final AutoCompleteTextView favAcet;

  public final RecyclerView recyclerView;

  public final LinearLayout noFavoritesHelpRootLl;

  public final TextView primaryText;

  public final LinearLayout oneFavoriteHelpRootLl;

  public final TextView secondaryText;

  public final LinearProgressIndicator progressBar;

  /**
   * Found by R.id.G0, the same id as the TextInputLayout in FragmentRouteListBinding.
   */
  public final TextInputLayout textInputLayout;

  private FragmentVelvaRixListBinding(ConstraintLayout rootView,
      FloatingActionButton editFab, AutoCompleteTextView favAcet,
      RecyclerView recyclerView, LinearLayout noFavoritesHelpRootLl, TextView primaryText,
      LinearLayout oneFavoriteHelpRootLl, TextView secondaryText,
      LinearProgressIndicator progressBar, TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.editFab = editFab;
    this.favAcet = favAcet;
    this.recyclerView = recyclerView;
    this.noFavoritesHelpRootLl = noFavoritesHelpRootLl;
    this.primaryText = primaryText;
    this.oneFavoriteHelpRootLl = oneFavoriteHelpRootLl;
    this.secondaryText = secondaryText;
    this.progressBar = progressBar;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVelvaRixListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentVelvaRixListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflated root, not parent, reaches bind. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_velva_rix_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVelvaRixListBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run x, C, E, d0, e0, f0, g0, k0, G0. The first null breaks out with id unchanged, so
    // only the earliest missing view is reported; with both C and G0 absent the message names C.
    missingId: {
      id = R.id.x;
      FloatingActionButton editFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (editFab == null) {
        break missingId;
      }

      id = R.id.C;
      AutoCompleteTextView favAcet = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (favAcet == null) {
        break missingId;
      }

      // Ids E through g0 match FragmentAllFavsBinding's lookups one for one, so both layouts must
      // declare the same ids for the list and the help views.
      id = R.id.E;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.d0;
      LinearLayout noFavoritesHelpRootLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noFavoritesHelpRootLl == null) {
        break missingId;
      }

      id = R.id.e0;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.f0;
      LinearLayout oneFavoriteHelpRootLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (oneFavoriteHelpRootLl == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.G0;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the root is then cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentVelvaRixListBinding((ConstraintLayout) rootView, editFab,
          favAcet, recyclerView, noFavoritesHelpRootLl, primaryText, oneFavoriteHelpRootLl,
          secondaryText, progressBar, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
