/*
 * Inflates or wraps the activity_interbus_line_info layout and checks that four child views exist
 * before it returns a binding. Both inflate overloads end in bind. bind looks the ids up in a
 * fixed order, then either builds the binding through the private constructor or throws an
 * exception that names the first id it could not find. Of the views it finds, only the root and
 * bannerContainer are kept as fields, so callers reach the rest through the tree under getRoot.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.piasy.biv.view.BigImageView;
import com.alrofen.transit.interbus.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityInterbusLineInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  private ActivityInterbusLineInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull BigImageView contentImageView,
      @NonNull FloatingActionButton favoriteFAB, @NonNull ImageView favoriteIconImageView,
      @NonNull ConstraintLayout linesContent) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterbusLineInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterbusLineInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without the inflater attaching the
    // view, so the method gets back the layout's own root rather than the parent, and bind needs
    // that root.
    View root = inflater.inflate(R.layout.activity_interbus_line_info, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterbusLineInfoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contentImageView;
      BigImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.lineInfoFab;
      // The favorite button is found under the lineInfoFab id.
      FloatingActionButton favoriteFAB = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFAB == null) {
        break missingId;
      }

      id = R.id.favoriteIconImageView;
      ImageView favoriteIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconImageView == null) {
        break missingId;
      }

      // The root itself serves as linesContent, so the layout root must be a ConstraintLayout or
      // this cast throws ClassCastException.
      ConstraintLayout linesContent = (ConstraintLayout) rootView;

      return new ActivityInterbusLineInfoBinding((ConstraintLayout) rootView, bannerContainer,
          contentImageView, favoriteFAB, favoriteIconImageView, linesContent);
    }
    // getResourceName turns the numeric id back into its resource name, so the message names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
