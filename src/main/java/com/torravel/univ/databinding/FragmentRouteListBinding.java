/*
 * Binds the fragment_route_list layout, exposing an auto-complete text field, the TextInputLayout
 * around it, a list, a search button and a progress bar. inflate creates and optionally attaches
 * the root and then delegates to bind. bind resolves five children in a fixed order and either
 * returns a fully populated holder or throws naming the first missing id.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.univ.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentRouteListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as AutoCompleteTextView, so the view at R.id.P must be that class or a subclass, or the
   * cast in bind throws.
   */
  public final AutoCompleteTextView lineAcet;

  public final LinearProgressIndicator progressBar;

  public final RecyclerView recyclerView;

  public final FloatingActionButton searchFab;

  /**
   * R.id.G0 is also the TextInputLayout id in FragmentVelvaRixListBinding, so renaming it affects
   * both layouts.
   */
  public final TextInputLayout textInputLayout;

  private FragmentRouteListBinding(ConstraintLayout rootView,
      AutoCompleteTextView lineAcet, LinearProgressIndicator progressBar,
      RecyclerView recyclerView, FloatingActionButton searchFab,
      TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.lineAcet = lineAcet;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchFab = searchFab;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentRouteListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRouteListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not parent, is what bind gets. When
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_route_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRouteListBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run P, k0, x0, y0, G0. On the first null, control leaves the block with id set to
    // that lookup, so the message reports only one missing view even if several are absent.
    missingId: {
      id = R.id.P;
      AutoCompleteTextView lineAcet = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (lineAcet == null) {
        break missingId;
      }

      id = R.id.k0;
      LinearProgressIndicator progressBar = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This list is found by R.id.x0, not the R.id.E used by the favorites bindings, so the two
      // layouts need different ids for their lists.
      id = R.id.x0;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.y0;
      FloatingActionButton searchFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (searchFab == null) {
        break missingId;
      }

      id = R.id.G0;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // Constructed only when all five lookups succeed; the root must also be a ConstraintLayout
      // or the cast throws ClassCastException.
      return new FragmentRouteListBinding((ConstraintLayout) rootView, lineAcet,
          progressBar, recyclerView, searchFab, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
