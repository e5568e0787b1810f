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

/**
 * Holds the child views of R.layout.i. All fields are non-null once built.
 */
public final class FragmentRouteListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AutoCompleteTextView autoCompleteTextView;

  public final LinearProgressIndicator progressIndicator;

  public final RecyclerView recyclerView;

  public final FloatingActionButton actionButton;

  public final TextInputLayout textInputLayout;

  private FragmentRouteListBinding(ConstraintLayout rootView,
      AutoCompleteTextView autoCompleteTextView, LinearProgressIndicator progressIndicator,
      RecyclerView recyclerView, FloatingActionButton actionButton,
      TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.textInputLayout = textInputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and returns a detached root, which the caller must attach.
   */
  public static FragmentRouteListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentRouteListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view rather than the parent,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_route_list, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentRouteListBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup. Views found before it are discarded and no binding
    // is returned.
    missingId: {
      id = R.id.P;
      // A view of another type under this id throws ClassCastException instead of the missing-view
      // error.
      AutoCompleteTextView autoCompleteTextView = (AutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // R.id.k0 is also the progress indicator id in the other bindings of this package.
      id = R.id.k0;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.x0;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.y0;
      FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.G0;
      TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new FragmentRouteListBinding((ConstraintLayout) rootView, autoCompleteTextView,
          progressIndicator, recyclerView, actionButton, textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
