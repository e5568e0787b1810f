/*
 * Inflates R.layout.activity_all_favs, or wraps a view already inflated from it, and resolves five
 * required children below a ConstraintLayout root into final fields. inflate creates the tree
 * without attaching it, adds it to the parent only on request, then hands it to bind. bind looks
 * up each id in a fixed order and either builds the holder or throws naming the first id it could
 * not find, so a holder never exists with a field unset.
 */
package com.torravel.univ.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;

/**
 * Binds the views of R.layout.activityAllFavs. Every field is resolved once in bind and is
 * non-null afterwards.
 */
public final class ActivityAllFavsBinding implements ViewBinding {

  /**
   * Set from the view given to bind after a cast to ConstraintLayout; getRoot returns it.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Found under R.id.adsContainer, the first id bind tries.
   */
  @androidx.annotation.NonNull
  public final android.widget.FrameLayout container;

  @androidx.annotation.NonNull
  public final com.google.android.material.appbar.AppBarLayout appBar;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentFrame;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Found under R.id.adsDivider, the second id tried.
   */
  @androidx.annotation.NonNull
  public final com.google.android.material.divider.MaterialDivider divider;

  /**
   * Parameters follow the lookup order in bind rather than the field order; each value still lands
   * in the field of the same name.
   */
  private ActivityAllFavsBinding(
      @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.FrameLayout container,
      @androidx.annotation.NonNull com.google.android.material.divider.MaterialDivider divider,
      @androidx.annotation.NonNull com.google.android.material.appbar.AppBarLayout appBar,
      @androidx.annotation.NonNull android.widget.FrameLayout contentFrame,
      @androidx.annotation.NonNull androidx.appcompat.widget.Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.appBar = appBar;
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ActivityAllFavsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ActivityAllFavsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent can still
    // supply layout params for it.
    android.view.View root = inflater.inflate(R.layout.activity_all_favs, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ActivityAllFavsBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Holds the id being tried, so after a break it still names the view that was missing.
    int id;
    missingId: {
      id = R.id.adsContainer;
      android.widget.FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.adsDivider;
      com.google.android.material.divider.MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      com.google.android.material.appbar.AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The field contentFrame is looked up by R.id.fragmentContainer.
      id = R.id.fragmentContainer;
      android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new ActivityAllFavsBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          container, divider, appBar, contentFrame, toolbar);
    }
    // getResourceName gives the full package:type/name form, so a missing toolbar yields a message
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
