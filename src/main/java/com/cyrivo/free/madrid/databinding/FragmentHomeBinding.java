/*
 * Binds the seventeen child views of the fragment_home layout to typed, final fields. inflate
 * inflates the layout and passes the root to bind; bind resolves every child by id in a fixed
 * order and builds the binding only after all of them are found, so a constructed instance holds
 * no null view. The first absent view in that order ends the search and is reported by its
 * resource name. The root is cast rather than looked up, and getRoot returns it.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.torravel.pricessummarysubmodule.lib.ui.PriceTagView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrivo.free.madrid.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final MaterialButton buttonInstallPlugin;

  /**
   * A ConstraintLayout Group is itself a View, so it is found by id in bind just like the widgets
   * around it.
   */
  @NonNull
  public final Group containerPluginNotInstalled;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imgNewInstallPlugin;

  @NonNull
  public final AppCompatImageView imgTitleDefecto;

  @NonNull
  public final ImageView ivGpsAccountData;

  @NonNull
  public final AppCompatImageView ivGpsOff;

  @NonNull
  public final LinearProgressIndicator loadInitialProgress;

  @NonNull
  public final AppCompatImageView navigationMenuDefecto;

  @NonNull
  public final AppCompatImageView navigationMenuDetectGps;

  @NonNull
  public final PriceTagView priceTagView;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final Toolbar toolbarDefecto;

  @NonNull
  public final AppCompatImageView toolbarNewAdd;

  @NonNull
  public final TextView tvHelpDefecto;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatImageView background, @NonNull MaterialButton buttonInstallPlugin,
      @NonNull Group containerPluginNotInstalled, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imgNewInstallPlugin, @NonNull AppCompatImageView imgTitleDefecto,
      @NonNull ImageView ivGpsAccountData, @NonNull AppCompatImageView ivGpsOff,
      @NonNull LinearProgressIndicator loadInitialProgress,
      @NonNull AppCompatImageView navigationMenuDefecto,
      @NonNull AppCompatImageView navigationMenuDetectGps, @NonNull PriceTagView priceTagView,
      @NonNull TextView textView5, @NonNull Toolbar toolbarDefecto,
      @NonNull AppCompatImageView toolbarNewAdd, @NonNull TextView tvHelpDefecto) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.background = background;
    this.buttonInstallPlugin = buttonInstallPlugin;
    this.containerPluginNotInstalled = containerPluginNotInstalled;
    this.imageView3 = imageView3;
    this.imgNewInstallPlugin = imgNewInstallPlugin;
    this.imgTitleDefecto = imgTitleDefecto;
    this.ivGpsAccountData = ivGpsAccountData;
    this.ivGpsOff = ivGpsOff;
    this.loadInitialProgress = loadInitialProgress;
    this.navigationMenuDefecto = navigationMenuDefecto;
    this.navigationMenuDetectGps = navigationMenuDetectGps;
    this.priceTagView = priceTagView;
    this.textView5 = textView5;
    this.toolbarDefecto = toolbarDefecto;
    this.toolbarNewAdd = toolbarNewAdd;
    this.tvHelpDefecto = tvHelpDefecto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block and reports its id below.
    int id;
    // Lookups run from appBar to tvHelpDefecto; if both ivGpsOff and textView5 are missing, the
    // break at ivGpsOff fires first, so only ivGpsOff is named in the error.
    missingId: {
      id = R.id.appBar;
      // findChildViewById returns the found view as the declared type, so a view of another class
      // under this id throws ClassCastException at this assignment instead of taking the
      // missing-view path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonInstallPlugin;
      MaterialButton buttonInstallPlugin = ViewBindings.findChildViewById(rootView, id);
      if (buttonInstallPlugin == null) {
        break missingId;
      }

      id = R.id.containerPluginNotInstalled;
      Group containerPluginNotInstalled = ViewBindings.findChildViewById(rootView, id);
      if (containerPluginNotInstalled == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgNewInstallPlugin;
      AppCompatImageView imgNewInstallPlugin = ViewBindings.findChildViewById(rootView, id);
      if (imgNewInstallPlugin == null) {
        break missingId;
      }

      id = R.id.imgTitleDefecto;
      AppCompatImageView imgTitleDefecto = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleDefecto == null) {
        break missingId;
      }

      id = R.id.ivGpsAccountData;
      ImageView ivGpsAccountData = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsAccountData == null) {
        break missingId;
      }

      id = R.id.ivGpsOff;
      AppCompatImageView ivGpsOff = ViewBindings.findChildViewById(rootView, id);
      if (ivGpsOff == null) {
        break missingId;
      }

      id = R.id.loadInitialProgress;
      LinearProgressIndicator loadInitialProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadInitialProgress == null) {
        break missingId;
      }

      id = R.id.navigationMenuDefecto;
      AppCompatImageView navigationMenuDefecto = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuDefecto == null) {
        break missingId;
      }

      id = R.id.navigationMenuDetectGps;
      AppCompatImageView navigationMenuDetectGps = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuDetectGps == null) {
        break missingId;
      }

      id = R.id.priceTagView;
      PriceTagView priceTagView = ViewBindings.findChildViewById(rootView, id);
      if (priceTagView == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.toolbarDefecto;
      Toolbar toolbarDefecto = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDefecto == null) {
        break missingId;
      }

      id = R.id.toolbarNewAdd;
      AppCompatImageView toolbarNewAdd = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNewAdd == null) {
        break missingId;
      }

      id = R.id.tvHelpDefecto;
      TextView tvHelpDefecto = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDefecto == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout runs only here, after every lookup succeeded, so
      // a root of the wrong type fails with ClassCastException rather than with the missing-view
      // message.
      return new FragmentHomeBinding((ConstraintLayout) rootView, appBar, background,
          buttonInstallPlugin, containerPluginNotInstalled, imageView3, imgNewInstallPlugin,
          imgTitleDefecto, ivGpsAccountData, ivGpsOff, loadInitialProgress, navigationMenuDefecto,
          navigationMenuDetectGps, priceTagView, textView5, toolbarDefecto, toolbarNewAdd,
          tvHelpDefecto);
    }
    // Reached only through a break; id holds the failing view's id, so a missing toolbarNewAdd
    // yields a message ending in :id/toolbarNewAdd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false because with true the inflater would return the parent
    // instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
