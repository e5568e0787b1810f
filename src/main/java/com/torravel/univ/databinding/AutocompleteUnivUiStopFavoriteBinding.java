/*
 * Inflates R.layout.autocomplete_univ_ui_stop_favorite or wraps such a view, and binds nine
 * required children below a ConstraintLayout root. They are two guidelines, a chip group, a
 * horizontal scroll view, three text views, an image view and one view kept as plain View. Callers
 * get a holder only from inflate or bind. bind tries the ids in a fixed order and throws naming
 * the first one absent, so all nine fields are non-null in any holder.
 */
package com.torravel.univ.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.univ.R;
import com.google.android.material.chip.ChipGroup;

/**
 * Binds one row of R.layout.autocompleteUnivUiStopFavorite. bind requires all nine child views.
 */
public final class AutocompleteUnivUiStopFavoriteBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * iconImageView is the last id bind tries, so it is reported only when the other eight were
   * found.
   */
  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * A TextView from R.id.humanIdTv, the eighth lookup.
   */
  @NonNull
  public final TextView humanIdTv;

  /**
   * Separate from firstGuideline below; the two come from R.id.guideline and R.id.firstGuideline.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final View firstSeparatorTv;

  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final TextView captionTextView;

  @NonNull
  public final HorizontalScrollView chipScrollView;

  @NonNull
  public final TextView detailText;

  /**
   * Three parameters are TextView and two are Guideline, so swapping like-typed arguments in bind
   * compiles yet stores the wrong views.
   */
  private AutocompleteUnivUiStopFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline firstGuideline, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView chipScrollView, @NonNull View firstSeparatorTv,
      @NonNull TextView captionTextView, @NonNull Guideline guideline, @NonNull TextView detailText,
      @NonNull TextView humanIdTv, @NonNull ImageView iconImageView) {
    this.rootView = rootView;
    // Fields are assigned in declaration order; each takes the parameter of the same name
    // regardless of its position.
    this.iconImageView = iconImageView;
    this.chipGroup = chipGroup;
    this.humanIdTv = humanIdTv;
    this.guideline = guideline;
    this.firstSeparatorTv = firstSeparatorTv;
    this.firstGuideline = firstGuideline;
    this.captionTextView = captionTextView;
    this.chipScrollView = chipScrollView;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteUnivUiStopFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteUnivUiStopFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.autocomplete_univ_ui_stop_favorite, parent, false);
    // With attachToParent true, the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteUnivUiStopFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is firstGuideline, chipGroup, chipScrollView, firstSeparatorTv,
    // captionTextView, guideline, detailText, humanIdTv, iconImageView, and id holds whichever was
    // tried last.
    missingId: {
      id = R.id.firstGuideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.chipScrollView;
      HorizontalScrollView chipScrollView = ViewBindings.findChildViewById(rootView, id);
      if (chipScrollView == null) {
        break missingId;
      }

      id = R.id.firstSeparatorTv;
      // Typed as plain View, so any view type under R.id.firstSeparatorTv passes.
      View firstSeparatorTv = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorTv == null) {
        break missingId;
      }

      id = R.id.captionTextView;
      TextView captionTextView = ViewBindings.findChildViewById(rootView, id);
      if (captionTextView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.humanIdTv;
      TextView humanIdTv = ViewBindings.findChildViewById(rootView, id);
      if (humanIdTv == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups, so a missing child
      // surfaces before a wrong root type.
      return new AutocompleteUnivUiStopFavoriteBinding((ConstraintLayout) rootView, firstGuideline,
          chipGroup, chipScrollView, firstSeparatorTv, captionTextView, guideline, detailText, humanIdTv,
          iconImageView);
    }
    // The resource name of the first missing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
