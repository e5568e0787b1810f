/*
 * Binds the stop-for-shape layout under a ConstraintLayout root, exposing an AppCompatImageView, a
 * ChipGroup, a Guideline, three TextViews and three plain Views used as dividers. inflate builds
 * the tree and passes it to bind, which resolves nine children in a fixed order and throws naming
 * the first id it cannot find. Field names often differ from the ids they are filled from, so bind
 * is the reference for which view each field holds, and all fields are fixed once the private
 * constructor runs.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.chip.ChipGroup;

public final class ViewHolderUnivUiStopForShapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView shapeImage;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final View lineBarStartV;

  @NonNull
  public final View lineBarV;

  @NonNull
  public final View lineBarEndV;

  @NonNull
  public final TextView detailText;

  /**
   * Parameters arrive in bind's lookup order; bind is the only caller of this private constructor.
   */
  private ViewHolderUnivUiStopForShapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView shapeImage, @NonNull ChipGroup chipGroup,
      @NonNull TextView title, @NonNull Guideline guideline, @NonNull TextView subTitle,
      @NonNull View lineBarStartV, @NonNull View lineBarV, @NonNull View lineBarEndV,
      @NonNull TextView detailText) {
    this.rootView = rootView;
    this.shapeImage = shapeImage;
    this.chipGroup = chipGroup;
    this.title = title;
    this.guideline = guideline;
    this.subTitle = subTitle;
    this.lineBarStartV = lineBarStartV;
    this.lineBarV = lineBarV;
    this.lineBarEndV = lineBarEndV;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUnivUiStopForShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUnivUiStopForShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only provides layout params; attachment is a separate
    // addView that runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_univ_ui_stop_for_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderUnivUiStopForShapeBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so a break leaves the first missing view's id in it; views
    // after that point are not looked up.
    missingId: {
      // findChildViewById returns the type of the receiving variable, so a shape_image view that
      // is not an AppCompatImageView throws ClassCastException at this assignment.
      id = R.id.shape_image;
      AppCompatImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // title is bound to primary_text and subTitle to secondary_text; the field names do
      // not follow the ids.
      id = R.id.primary_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // The three divider ids are typed as plain View, so any view class with these ids satisfies
      // bind; first_divider fills lineBarStartV, second_divider lineBarV and third_divider
      // lineBarEndV.
      id = R.id.first_divider;
      View lineBarStartV = ViewBindings.findChildViewById(rootView, id);
      if (lineBarStartV == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View lineBarV = ViewBindings.findChildViewById(rootView, id);
      if (lineBarV == null) {
        break missingId;
      }

      id = R.id.third_divider;
      View lineBarEndV = ViewBindings.findChildViewById(rootView, id);
      if (lineBarEndV == null) {
        break missingId;
      }

      // detail_text is searched last, so it is reported missing only when the eight earlier views
      // all exist.
      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; another root class throws ClassCastException here.
      return new ViewHolderUnivUiStopForShapeBinding((ConstraintLayout) rootView, shapeImage,
          chipGroup, title, guideline, subTitle, lineBarStartV, lineBarV, lineBarEndV,
          detailText);
    }
    // The stored id becomes its resource name for the message, e.g. a missing second_divider gives
    // a message ending in id/second_divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
