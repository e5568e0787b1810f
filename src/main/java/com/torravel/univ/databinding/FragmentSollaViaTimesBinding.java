/*
 * Binds the fragment_solla_via_times layout: an app bar with a toolbar, two floating action
 * buttons, a chip group, text and image views and a list, all under a ConstraintLayout root.
 * inflate creates the tree, optionally attaches it, and calls bind. bind resolves nine children in
 * a fixed order and throws on the first that is missing, naming its resource. Unlike most bindings
 * here, it has no progress bar.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.univ.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSollaViaTimesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * AppBarLayout and MaterialToolbar are separate required views (R.id.e and R.id.H0); the toolbar
   * is looked up on its own rather than through the app bar.
   */
  public final AppBarLayout appBarLayout;

  public final FloatingActionButton favoriteFab;

  public final TextView secondTextView;

  public final FloatingActionButton secondFab;

  /**
   * A ChipGroup from the Material components library, found by R.id.w0; the chips inside it are
   * not bound here.
   */
  public final ChipGroup chipGroup;

  public final TextView textView;

  public final ImageView imageView;

  /**
   * This list's id is R.id.E0, distinct from R.id.E used by the favorites bindings.
   */
  public final RecyclerView recyclerView;

  public final MaterialToolbar toolbar;

  private FragmentSollaViaTimesBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, FloatingActionButton favoriteFab, TextView secondTextView,
      FloatingActionButton secondFab, ChipGroup chipGroup, TextView textView,
      ImageView imageView, RecyclerView recyclerView, MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.favoriteFab = favoriteFab;
    this.secondTextView = secondTextView;
    this.secondFab = secondFab;
    this.chipGroup = chipGroup;
    this.textView = textView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentSollaViaTimesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSollaViaTimesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root; attaching, when requested, is done
    // afterwards by addView on parent.
    View root = inflater.inflate(R.layout.fragment_solla_via_times, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSollaViaTimesBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run e, D, a0, o0, w0, C0, D0, E0, H0. The block is left at the first null, with id
    // holding that lookup, so a missing toolbar is reported only if all eight earlier views exist.
    missingId: {
      id = R.id.e;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.D;
      FloatingActionButton favoriteFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (favoriteFab == null) {
        break missingId;
      }

      id = R.id.a0;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.o0;
      FloatingActionButton secondFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (secondFab == null) {
        break missingId;
      }

      id = R.id.w0;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.D0;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.E0;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all nine lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentSollaViaTimesBinding((ConstraintLayout) rootView, appBarLayout,
          favoriteFab, secondTextView, secondFab, chipGroup, textView, imageView, recyclerView,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
