/*
 * Binds view_holder_route, a ConstraintLayout root with a text view, a FrameLayout and a
 * MaterialTextView. inflate creates the tree and passes its root to bind. bind resolves R.id.s0,
 * R.id.t0 and R.id.u0 in that order and builds the binding only if all three exist; the first
 * missing one ends in a NullPointerException naming it. R.id.s0 and R.id.t0 are also used by
 * ViewHolderRealTimeItemBinding, but each binding searches only its own tree.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torravel.univ.R;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewHolderRouteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView routeNameText;

  @NonNull
  public final FrameLayout routeContainer;

  /**
   * MaterialTextView extends TextView, and the cast in bind needs that type or a subclass of it.
   */
  @NonNull
  public final MaterialTextView routeText;

  private ViewHolderRouteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView routeNameText, @NonNull FrameLayout routeContainer,
      @NonNull MaterialTextView routeText) {
    this.root = rootView;
    this.routeNameText = routeNameText;
    this.routeContainer = routeContainer;
    this.routeText = routeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewHolderRouteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind gets the layout root; addView attaches it on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderRouteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search, so a missing routeContainer leaves id at R.id.t0 and
      // skips the routeText lookup.
      id = R.id.s0;
      TextView routeNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (routeNameText == null) {
        break missingId;
      }

      id = R.id.t0;
      FrameLayout routeContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (routeContainer == null) {
        break missingId;
      }

      id = R.id.u0;
      MaterialTextView routeText = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (routeText == null) {
        break missingId;
      }

      // All three children exist here; a root other than ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewHolderRouteBinding((ConstraintLayout) rootView, routeNameText, routeContainer,
          routeText);
    }
    // Reached only through a break; the message names the resource of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
