/*
 * Binds the fragment_metro_planner layout into fifteen public fields: thirteen plain views plus
 * two nested bindings built from included layouts, plannerHeader and retry. inflate passes the
 * inflated root to bind, which looks up each child by id in a fixed order and wraps the two
 * included roots in their own bindings as it reaches them. The binding is built only when every
 * lookup succeeded. A missing view stops the search and is reported by resource name, while
 * failures inside the nested bind calls propagate unchanged.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torravel.quavira.databinding.IncludeQuaviRaHeaderBinding;
import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMetroPlannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CircularProgressIndicator fragmentProgress;

  @NonNull
  public final MaterialCardView fromToCard;

  @NonNull
  public final AutoCompleteTextView fromTxt;

  @NonNull
  public final TextInputLayout fromTxtLayout;

  @NonNull
  public final RecyclerView fromRecycler;

  @NonNull
  public final FloatingActionButton nightModeFab;

  @NonNull
  public final FrameLayout overlayShieldView;

  /**
   * Holds the binding made from the view found under R.id.plannerHeader, not that view itself.
   */
  @NonNull
  public final IncludeQuaviRaHeaderBinding plannerHeader;

  /**
   * Likewise holds the SharedRetryBinding made from the view under R.id.retry rather than the raw
   * view.
   */
  @NonNull
  public final SharedRetryBinding retry;

  @NonNull
  public final ConstraintLayout toContainer;

  @NonNull
  public final AutoCompleteTextView toTxt;

  @NonNull
  public final TextInputLayout toTxtLayout;

  @NonNull
  public final RecyclerView toc;

  /**
   * Typed as ConstraintLayout, so the view under this id must be one; a view of another class
   * there makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout tvHelpPlanner;

  /**
   * Private; bind passes the two nested bindings here in place of the raw included views.
   */
  private FragmentMetroPlannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout coordinator, @NonNull CircularProgressIndicator fragmentProgress,
      @NonNull MaterialCardView fromToCard, @NonNull AutoCompleteTextView fromTxt,
      @NonNull TextInputLayout fromTxtLayout, @NonNull RecyclerView fromRecycler,
      @NonNull FloatingActionButton nightModeFab, @NonNull FrameLayout overlayShieldView,
      @NonNull IncludeQuaviRaHeaderBinding plannerHeader, @NonNull SharedRetryBinding retry,
      @NonNull ConstraintLayout toContainer, @NonNull AutoCompleteTextView toTxt,
      @NonNull TextInputLayout toTxtLayout, @NonNull RecyclerView toc,
      @NonNull ConstraintLayout tvHelpPlanner) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.fragmentProgress = fragmentProgress;
    this.fromToCard = fromToCard;
    this.fromTxt = fromTxt;
    this.fromTxtLayout = fromTxtLayout;
    this.fromRecycler = fromRecycler;
    this.nightModeFab = nightModeFab;
    this.overlayShieldView = overlayShieldView;
    this.plannerHeader = plannerHeader;
    this.retry = retry;
    this.toContainer = toContainer;
    this.toTxt = toTxt;
    this.toTxtLayout = toTxtLayout;
    this.toc = toc;
    this.tvHelpPlanner = tvHelpPlanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMetroPlannerBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // Order matters for the error: if both fromTxt and toTxt are missing, the break at fromTxt
    // fires first and only fromTxt is reported.
    missingId: {
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fragmentProgress;
      CircularProgressIndicator fragmentProgress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgress == null) {
        break missingId;
      }

      id = R.id.fromToCard;
      MaterialCardView fromToCard = ViewBindings.findChildViewById(rootView, id);
      if (fromToCard == null) {
        break missingId;
      }

      id = R.id.fromTxt;
      AutoCompleteTextView fromTxt = ViewBindings.findChildViewById(rootView, id);
      if (fromTxt == null) {
        break missingId;
      }

      id = R.id.fromTxtLayout;
      TextInputLayout fromTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromTxtLayout == null) {
        break missingId;
      }

      id = R.id.fromRecycler;
      RecyclerView fromRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fromRecycler == null) {
        break missingId;
      }

      id = R.id.nightModeFab;
      FloatingActionButton nightModeFab = ViewBindings.findChildViewById(rootView, id);
      if (nightModeFab == null) {
        break missingId;
      }

      id = R.id.overlayShieldView;
      FrameLayout overlayShieldView = ViewBindings.findChildViewById(rootView, id);
      if (overlayShieldView == null) {
        break missingId;
      }

      id = R.id.plannerHeader;
      // Kept as a plain View because only the nested binding needs the included layout's
      // structure.
      View plannerHeader = ViewBindings.findChildViewById(rootView, id);
      if (plannerHeader == null) {
        break missingId;
      }
      // Anything IncludeQuaviRaHeaderBinding.bind throws is not caught here. When it throws,
      // the lookups from retry onwards never run.
      IncludeQuaviRaHeaderBinding binding_plannerHeader = IncludeQuaviRaHeaderBinding.bind(plannerHeader);

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // Reached only if the header binding succeeded; a missing retry view still takes the break
      // above and is reported like any other.
      SharedRetryBinding binding_retry = SharedRetryBinding.bind(retry);

      id = R.id.toContainer;
      ConstraintLayout toContainer = ViewBindings.findChildViewById(rootView, id);
      if (toContainer == null) {
        break missingId;
      }

      id = R.id.toTxt;
      AutoCompleteTextView toTxt = ViewBindings.findChildViewById(rootView, id);
      if (toTxt == null) {
        break missingId;
      }

      id = R.id.toTxtLayout;
      TextInputLayout toTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (toTxtLayout == null) {
        break missingId;
      }

      id = R.id.toc;
      RecyclerView toc = ViewBindings.findChildViewById(rootView, id);
      if (toc == null) {
        break missingId;
      }

      id = R.id.tvHelpPlanner;
      ConstraintLayout tvHelpPlanner = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpPlanner == null) {
        break missingId;
      }

      // The root cast runs only after all fifteen lookups and both nested binds succeeded, so a
      // root of another type fails here with ClassCastException.
      return new FragmentMetroPlannerBinding((ConstraintLayout) rootView, coordinator,
          fragmentProgress, fromToCard, fromTxt, fromTxtLayout, fromRecycler, nightModeFab,
          overlayShieldView, binding_plannerHeader, binding_retry, toContainer, toTxt, toTxtLayout,
          toc, tvHelpPlanner
          );
    }
    // Only breaks reach here, never exceptions from the nested bind calls; a missing toc, for
    // example, gives a message ending in :id/toc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentMetroPlannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMetroPlannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself; with true it would
    // return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.fragment_metro_planner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
