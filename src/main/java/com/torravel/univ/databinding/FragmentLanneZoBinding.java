/*
 * Gives typed access to the fragment_lanne_zo layout: a BigImageView, a plain ImageView and two
 * floating action buttons under a ConstraintLayout root. inflate creates the tree and optionally
 * attaches it, and bind then resolves the four children in a fixed order. Any absent child aborts
 * bind with a NullPointerException that names it.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torravel.univ.R;
import com.github.piasy.biv.view.BigImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLanneZoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as the BigImageView class from com.github.piasy.biv, so the layout must declare that
   * view class at R.id.f or the cast in bind fails.
   */
  public final BigImageView bigImageBiv;

  public final FloatingActionButton directionFab;

  public final ImageView imageView;

  public final FloatingActionButton shapesFab;

  private FragmentLanneZoBinding(ConstraintLayout rootView,
      BigImageView bigImageBiv, FloatingActionButton directionFab, ImageView imageView,
      FloatingActionButton shapesFab) {
    this.rootView = rootView;
    this.bigImageBiv = bigImageBiv;
    this.directionFab = directionFab;
    this.imageView = imageView;
    this.shapesFab = shapesFab;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLanneZoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentLanneZoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned View is this layout's own root;
    // attaching to parent, when asked, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_lanne_zo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLanneZoBinding bind(View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookup order is f, u, Z, A0. The first null result breaks out with id still set, so later
    // ids are never checked once one is missing.
    missingId: {
      id = R.id.f;
      BigImageView bigImageBiv = (BigImageView) ViewBindings.findChildViewById(rootView, id);
      if (bigImageBiv == null) {
        break missingId;
      }

      // R.id.u is also the directionFab id in FragmentRouteTripShapesBinding.
      id = R.id.u;
      FloatingActionButton directionFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (directionFab == null) {
        break missingId;
      }

      // The ImageView comes from R.id.Z, separate from the BigImageView at R.id.f; each needs its
      // own id in the layout.
      id = R.id.Z;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.A0;
      FloatingActionButton shapesFab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (shapesFab == null) {
        break missingId;
      }

      // The root cast is the last step, so a non-ConstraintLayout root is only noticed after all
      // four children are found.
      return new FragmentLanneZoBinding((ConstraintLayout) rootView, bigImageBiv,
          directionFab, imageView, shapesFab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
