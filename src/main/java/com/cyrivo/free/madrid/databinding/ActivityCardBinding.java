/*
 * Wraps the activity_card layout so callers get typed, non-null references to sixteen of its child
 * views plus the ConstraintLayout root, instead of calling findViewById. Both inflate overloads
 * inflate the layout and hand the root to bind, and bind can also be called on a root inflated
 * elsewhere. bind checks each required id in a fixed order and builds the object only when every
 * one is found; otherwise it throws a NullPointerException naming the first absent id. All fields
 * are final, so an instance never points at different views after construction.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.MonthCardInputView;

public final class ActivityCardBinding implements ViewBinding {
  /**
   * This is the root passed to bind. bind casts it to ConstraintLayout only after all child
   * lookups, so a root of another type fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;
  /**
   * Filled from the view whose id is container_app_bar; no id named after this field is looked up.
   */
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final FloatingActionButton fabMonth;
  @NonNull
  public final RecyclerView mapsRv;
  @NonNull
  public final TextView newsBar;
  @NonNull
  public final MonthCardInputView physicalCardInputView;
  @NonNull
  public final TextView physicalCardNumber;
  @NonNull
  public final FloatingActionButton reloadNfcFab;
  @NonNull
  public final TextView textNfcEnable;
  @NonNull
  public final TextView textNfcId;
  @NonNull
  public final ProgressBar virtualCardCircularProgressBar;
  @NonNull
  public final ProgressBar virtualCardHorizontalProgressBar;
  /**
   * Filled from card_progress_bar, a LinearProgressIndicator, which is separate from the two plain
   * ProgressBar fields above it.
   */
  @NonNull
  public final LinearProgressIndicator virtualCardProgressBar;
  /**
   * Filled from the view under the toolbar id.
   */
  @NonNull
  public final Toolbar cardToolbar;
  @NonNull
  public final ImageView virtualCardImage;
  @NonNull
  public final ImageView virtualCardImageBack;

  /**
   * Private, so bind is the only way to construct one, and bind passes in views it has already
   * checked for null; the constructor just stores each reference.
   */
  private ActivityCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton fabMonth, @NonNull RecyclerView mapsRv,
      @NonNull TextView newsBar, @NonNull MonthCardInputView physicalCardInputView,
      @NonNull TextView physicalCardNumber, @NonNull FloatingActionButton reloadNfcFab,
      @NonNull TextView textNfcEnable, @NonNull TextView textNfcId,
      @NonNull ProgressBar virtualCardCircularProgressBar,
      @NonNull ProgressBar virtualCardHorizontalProgressBar,
      @NonNull LinearProgressIndicator virtualCardProgressBar, @NonNull Toolbar cardToolbar,
      @NonNull ImageView virtualCardImage, @NonNull ImageView virtualCardImageBack) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.appBarLayout = appBarLayout;
    this.fabMonth = fabMonth;
    this.mapsRv = mapsRv;
    this.newsBar = newsBar;
    this.physicalCardInputView = physicalCardInputView;
    this.physicalCardNumber = physicalCardNumber;
    this.reloadNfcFab = reloadNfcFab;
    this.textNfcEnable = textNfcEnable;
    this.textNfcId = textNfcId;
    this.virtualCardCircularProgressBar = virtualCardCircularProgressBar;
    this.virtualCardHorizontalProgressBar = virtualCardHorizontalProgressBar;
    this.virtualCardProgressBar = virtualCardProgressBar;
    this.cardToolbar = cardToolbar;
    this.virtualCardImage = virtualCardImage;
    this.virtualCardImageBack = virtualCardImageBack;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the inflater builds no LayoutParams for the root
   * and the caller must attach getRoot() to a window or parent itself.
   */
  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout's own root rather than
   * parent. parent is still passed so the root's LayoutParams come from it. When attachToParent is
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_card, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws, the root is already a child of
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCardBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the id just tried;
    // reaching the return means all sixteen views were found.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.container_app_bar;
      AppBarLayout containerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (containerAppBar == null) {
        break missingId;
      }

      id = R.id.fab_month;
      FloatingActionButton fabMonth = ViewBindings.findChildViewById(rootView, id);
      if (fabMonth == null) {
        break missingId;
      }

      id = R.id.maps_rv;
      RecyclerView mapsRv = ViewBindings.findChildViewById(rootView, id);
      if (mapsRv == null) {
        break missingId;
      }

      id = R.id.news_bar;
      TextView newsBar = ViewBindings.findChildViewById(rootView, id);
      if (newsBar == null) {
        break missingId;
      }

      id = R.id.physical_card_input_view;
      MonthCardInputView physicalCardInputView = ViewBindings.findChildViewById(rootView, id);
      if (physicalCardInputView == null) {
        break missingId;
      }

      id = R.id.physical_card_number;
      TextView physicalCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (physicalCardNumber == null) {
        break missingId;
      }

      id = R.id.reload_nfc_fab;
      FloatingActionButton reloadNfcFab = ViewBindings.findChildViewById(rootView, id);
      if (reloadNfcFab == null) {
        break missingId;
      }

      id = R.id.text_nfc_enable;
      TextView textNfcEnable = ViewBindings.findChildViewById(rootView, id);
      if (textNfcEnable == null) {
        break missingId;
      }

      id = R.id.text_nfc_id;
      TextView textNfcId = ViewBindings.findChildViewById(rootView, id);
      if (textNfcId == null) {
        break missingId;
      }

      id = R.id.virtual_card_circular_progress_bar;
      ProgressBar virtualCardCircularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardCircularProgressBar == null) {
        break missingId;
      }

      id = R.id.virtual_card_horizontal_progress_bar;
      ProgressBar virtualCardHorizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardHorizontalProgressBar == null) {
        break missingId;
      }

      // This id differs from the field it fills; the lookup supplies virtualCardProgressBar.
      id = R.id.card_progress_bar;
      LinearProgressIndicator virtualCardProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardProgressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar cardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (cardToolbar == null) {
        break missingId;
      }

      id = R.id.virtual_card_image;
      ImageView virtualCardImage = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardImage == null) {
        break missingId;
      }

      id = R.id.virtual_card_image_back;
      ImageView virtualCardImageBack = ViewBindings.findChildViewById(rootView, id);
      if (virtualCardImageBack == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as the two ProgressBars, the two ImageViews or the two FloatingActionButtons, still
      // compiles but binds fields to the wrong views.
      return new ActivityCardBinding((ConstraintLayout) rootView, contentFrame, containerAppBar,
          fabMonth, mapsRv, newsBar, physicalCardInputView, physicalCardNumber, reloadNfcFab,
          textNfcEnable, textNfcId, virtualCardCircularProgressBar,
          virtualCardHorizontalProgressBar, virtualCardProgressBar, cardToolbar, virtualCardImage,
          virtualCardImageBack);
    }
    // getResourceName returns the full package:type/entry name. Example: if content_frame is
    // present and container_app_bar is absent, the break leaves id equal to R.id.container_app_bar
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
