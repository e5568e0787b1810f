/*
 * Binds the views of the fragment_last_news layout. The static inflate methods inflate the layout
 * detached and hand its root to bind. bind finds each required child by ID in a fixed order and
 * wraps the retry child with SharedRetryBinding. It then either builds the binding or throws,
 * naming the first ID it could not find. The recycler view, switch and progress indicator are
 * public final fields, set once in the constructor, so callers read them from the binding instead
 * of looking them up again.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.shared.databinding.SharedRetryBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cyrivo.free.madrid.R;

public final class FragmentLastNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds the view that bind found under the root, so it is non-null for the
   * life of the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchMaterial switchMaterial;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  /**
   * Only bind calls this, after every lookup succeeded, so each argument is non-null and the root
   * is already known to be a ConstraintLayout.
   */
  private FragmentLastNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull SharedRetryBinding retry,
      @NonNull RecyclerView recyclerView, @NonNull SwitchMaterial switchMaterial,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.switchMaterial = switchMaterial;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, with a narrower type than the ViewBinding
    // interface declares, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentLastNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, even when attachToParent is true. The parent only
    // supplies layout params for the root. Attaching by hand below ensures bind receives the
    // layout's own root and not the parent, which inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_last_news, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastNewsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // id is reassigned before every lookup, so after a break it holds exactly the ID that failed.
    // For example, if appBar and retry exist but recyclerView does not, id equals
    // R.id.recyclerView when the message is built.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.retry;
      View retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }
      // The retry child is wrapped as soon as it is found, before the later lookups run. Any
      // exception from SharedRetryBinding.bind therefore surfaces before a later missing view
      // could be reported.
      SharedRetryBinding binding_retry = SharedRetryBinding.bind(retry);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.switchMaterial;
      SwitchMaterial switchMaterial = ViewBindings.findChildViewById(rootView, id);
      if (switchMaterial == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout.
      return new FragmentLastNewsBinding((ConstraintLayout) rootView, appBar, binding_retry,
          recyclerView, switchMaterial, progressIndicator);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than a number. It throws Resources.NotFoundException if the ID has
    // no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
