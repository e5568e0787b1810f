/*
 * Binds the views of the gas_station_list_item layout to typed, final fields, so callers can reach
 * each child without their own findViewById calls. The two inflate methods build the layout from
 * R.layout.gas_station_list_item and hand its root to bind. bind looks up all twenty-four required
 * children by id and passes them, with the root, to the private constructor. Only bind calls that
 * constructor, so an instance exists only when every lookup has succeeded; a missing child ends in
 * a NullPointerException naming its resource. The fields are set once and never reassigned.
 */
package com.torravel.submodulegas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.submodulegas.R;

public final class GasStationListItemBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot. bind casts the view it receives
   * to ConstraintLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names do not always follow the ids they are read from: this one is filled from
   * R.id.first_text_view and addressTv from R.id.second_text_view. Check bind to see which id
   * feeds which field.
   */
  @NonNull
  public final TextView stationNameTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView stationTypeIcon;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children. bind requires
   * them like the visible views, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView locationTv;

  @NonNull
  public final ImageView favoriteIcon;

  @NonNull
  public final TextView operationHoursTv;

  /**
   * Nested ConstraintLayout found by R.id.inner_layout. The lookups in bind search the whole tree
   * under the root, so views inside this nested layout are found the same way as direct children.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView lockImage;

  @NonNull
  public final ImageView fillingCostIv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final ImageView drivingCostIv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Button historicButton;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final ImageView sixthImageView;

  @NonNull
  public final ImageView seventhImageView;

  @NonNull
  public final Button navigateButton;

  /**
   * A list inside a list item. This binding only locates it, so any adapter or layout manager has
   * to be set by whoever holds the binding.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView fillingCostTv;

  @NonNull
  public final TextView drivingCostTv;

  @NonNull
  public final TextView privateUseTv;

  @NonNull
  public final Barrier bottomBarrier;

  /**
   * Arguments are positional and many share a type, so swapping two TextView or ImageView
   * arguments in the call inside bind would still compile but put views in the wrong fields.
   */
  private GasStationListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView stationNameTv,
      @NonNull TextView addressTv, @NonNull ImageView stationTypeIcon,
      @NonNull Barrier topBarrier, @NonNull TextView locationTv,
      @NonNull ImageView favoriteIcon, @NonNull TextView operationHoursTv,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView lockImage,
      @NonNull ImageView fillingCostIv, @NonNull TextView priceTv,
      @NonNull ImageView drivingCostIv, @NonNull TextView distanceTv,
      @NonNull Guideline guideline, @NonNull Button historicButton, @NonNull Button locationButton,
      @NonNull ImageView sixthImageView, @NonNull ImageView seventhImageView,
      @NonNull Button navigateButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView fillingCostTv, @NonNull TextView drivingCostTv,
      @NonNull TextView privateUseTv, @NonNull Barrier bottomBarrier) {
    this.rootView = rootView;
    this.stationNameTv = stationNameTv;
    this.addressTv = addressTv;
    this.stationTypeIcon = stationTypeIcon;
    this.topBarrier = topBarrier;
    this.locationTv = locationTv;
    this.favoriteIcon = favoriteIcon;
    this.operationHoursTv = operationHoursTv;
    this.innerLayout = innerLayout;
    this.lockImage = lockImage;
    this.fillingCostIv = fillingCostIv;
    this.priceTv = priceTv;
    this.drivingCostIv = drivingCostIv;
    this.distanceTv = distanceTv;
    this.guideline = guideline;
    this.historicButton = historicButton;
    this.locationButton = locationButton;
    this.sixthImageView = sixthImageView;
    this.seventhImageView = seventhImageView;
    this.navigateButton = navigateButton;
    this.recyclerView = recyclerView;
    this.fillingCostTv = fillingCostTv;
    this.drivingCostTv = drivingCostTv;
    this.privateUseTv = privateUseTv;
    this.bottomBarrier = bottomBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GasStationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_width and layout_height are not turned into layout
    // params, so the caller has to size the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GasStationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become layout params of the
    // parent's type. attachToRoot stays false because LayoutInflater.inflate returns the parent,
    // not the new view, when it attaches; adding the view by hand below keeps root pointing at the
    // item itself.
    View root = inflater.inflate(R.layout.gas_station_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GasStationListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break the variable still holds that
    // view's id. Example: if first_text_view and second_text_view are found but first_image_view
    // is not, the block is left with id equal to R.id.first_image_view and the later checks never
    // run.
    missingId: {
      id = R.id.first_text_view;
      // findChildViewById returns null when no view under rootView carries the id. The root itself
      // is not matched.
      TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTv == null) {
        break missingId;
      }

      id = R.id.second_text_view;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.first_image_view;
      ImageView stationTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (stationTypeIcon == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.third_text_view;
      TextView locationTv = ViewBindings.findChildViewById(rootView, id);
      if (locationTv == null) {
        break missingId;
      }

      id = R.id.second_image_view;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.fourth_text_view;
      TextView operationHoursTv = ViewBindings.findChildViewById(rootView, id);
      if (operationHoursTv == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.third_image_view;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, id);
      if (lockImage == null) {
        break missingId;
      }

      id = R.id.fourth_image_view;
      ImageView fillingCostIv = ViewBindings.findChildViewById(rootView, id);
      if (fillingCostIv == null) {
        break missingId;
      }

      id = R.id.fifth_text_view;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.fifth_image_view;
      ImageView drivingCostIv = ViewBindings.findChildViewById(rootView, id);
      if (drivingCostIv == null) {
        break missingId;
      }

      id = R.id.sixth_text_view;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button historicButton = ViewBindings.findChildViewById(rootView, id);
      if (historicButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.sixth_image_view;
      ImageView sixthImageView = ViewBindings.findChildViewById(rootView, id);
      if (sixthImageView == null) {
        break missingId;
      }

      id = R.id.seventh_image_view;
      ImageView seventhImageView = ViewBindings.findChildViewById(rootView, id);
      if (seventhImageView == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button navigateButton = ViewBindings.findChildViewById(rootView, id);
      if (navigateButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.seventh_text_view;
      TextView fillingCostTv = ViewBindings.findChildViewById(rootView, id);
      if (fillingCostTv == null) {
        break missingId;
      }

      id = R.id.eighth_text_view;
      TextView drivingCostTv = ViewBindings.findChildViewById(rootView, id);
      if (drivingCostTv == null) {
        break missingId;
      }

      id = R.id.ninth_text_view;
      TextView privateUseTv = ViewBindings.findChildViewById(rootView, id);
      if (privateUseTv == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups have returned views. The cast assumes the
      // layout root is a ConstraintLayout.
      return new GasStationListItemBinding((ConstraintLayout) rootView, stationNameTv,
          addressTv, stationTypeIcon, topBarrier, locationTv, favoriteIcon, operationHoursTv,
          innerLayout, lockImage, fillingCostIv, priceTv, drivingCostIv, distanceTv,
          guideline, historicButton, locationButton, sixthImageView, seventhImageView, navigateButton,
          recyclerView, fillingCostTv, drivingCostTv, privateUseTv, bottomBarrier);
    }
    // getResourceName expands the numeric id into its package:type/entry name, so the message says
    // which view the layout lacks. No partial binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
