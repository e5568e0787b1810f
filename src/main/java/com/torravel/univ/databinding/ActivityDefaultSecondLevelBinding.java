/*
 * Inflates R.layout.activity_default_second_level or wraps such a view, and binds a FrameLayout, a
 * MaterialDivider and a FragmentContainerView below a ConstraintLayout root. The private
 * constructor is reached only through bind. bind tries the ids in a fixed order and throws on the
 * first absent one, so every returned holder has all three fields set.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.divider.MaterialDivider;

/**
 * Binds the views of R.layout.activityDefaultSecondLevel. bind throws if the containerFrame,
 * dividerView or fragmentContainer id is absent below the root.
 */
public final class ActivityDefaultSecondLevelBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MaterialDivider divider;

  /**
   * Typed as FragmentContainerView at the lookup, so a different view class under
   * R.id.fragmentContainer throws ClassCastException in bind.
   */
  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityDefaultSecondLevelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull MaterialDivider divider,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDefaultSecondLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDefaultSecondLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here; attaching waits for the check below, and the same
    // root reaches bind either way.
    View root = inflater.inflate(R.layout.activity_default_second_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDefaultSecondLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids are tried in the order adsContainer, adsDivider, fragmentContainer; when several
      // are missing, only the first is reported.
      id = R.id.adsContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.adsDivider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting the root last means a missing child is reported before a root of the wrong type.
      return new ActivityDefaultSecondLevelBinding((ConstraintLayout) rootView, container, divider,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
