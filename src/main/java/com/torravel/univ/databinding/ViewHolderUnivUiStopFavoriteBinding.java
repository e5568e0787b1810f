/*
 * Binds the stop favorite layout under a ConstraintLayout root, exposing two Guidelines, a
 * ChipGroup, a HorizontalScrollView, five TextViews and a favorite ImageView. inflate creates the
 * tree and hands it to bind, which resolves ten children in a fixed order and throws naming the
 * first id it cannot find. Several fields are filled from ids that do not match their names, so
 * code setting text must go by the id mapping in bind. All fields are final after the private
 * constructor runs.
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
 * Fields hold direct references into the bound tree, so they stay valid only as long as that view
 * tree is in use.
 */
public final class ViewHolderUnivUiStopFavoriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView humanIdTv;

  @NonNull
  public final TextView firstSeparatorTv;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView customNameTv;

  @NonNull
  public final TextView secondSeparatorTv;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final ImageView favoriteIcon;

  /**
   * Argument order matches bind's lookup order, and bind is the only caller of this private
   * constructor.
   */
  private ViewHolderUnivUiStopFavoriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline startGuideline, @NonNull ChipGroup chipGroup,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView humanIdTv,
      @NonNull TextView firstSeparatorTv, @NonNull Guideline endGuideline, @NonNull TextView customNameTv,
      @NonNull TextView secondSeparatorTv, @NonNull TextView distanceText, @NonNull ImageView favoriteIcon) {
    this.rootView = rootView;
    this.startGuideline = startGuideline;
    this.chipGroup = chipGroup;
    this.scrollView = scrollView;
    this.humanIdTv = humanIdTv;
    this.firstSeparatorTv = firstSeparatorTv;
    this.endGuideline = endGuideline;
    this.customNameTv = customNameTv;
    this.secondSeparatorTv = secondSeparatorTv;
    this.distanceText = distanceText;
    this.favoriteIcon = favoriteIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderUnivUiStopFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderUnivUiStopFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so a non-null parent only supplies layout params; addView follows only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_univ_ui_stop_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderUnivUiStopFavoriteBinding bind(@NonNull View rootView) {
    int id;
    // Every step writes id before searching, so the break leaves id set to the first missing view
    // and the later lookups never run.
    missingId: {
      // Guidelines are layout helpers, but both are required: a layout without start_guideline or
      // end_guideline fails bind.
      id = R.id.start_guideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      // chip_group is searched before scroll_view, so with both absent the error names chip_group.
      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // name_text fills humanIdTv rather than an id matching the field name.
      id = R.id.name_text;
      TextView humanIdTv = ViewBindings.findChildViewById(rootView, id);
      if (humanIdTv == null) {
        break missingId;
      }

      // firstSeparatorTv is bound to primary_text, not to an id matching its name.
      id = R.id.primary_text;
      TextView firstSeparatorTv = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparatorTv == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      // customNameTv is bound to secondary_text, not to an id matching its name.
      id = R.id.secondary_text;
      TextView customNameTv = ViewBindings.findChildViewById(rootView, id);
      if (customNameTv == null) {
        break missingId;
      }

      // detail_text fills secondSeparatorTv, not an id matching its name.
      id = R.id.detail_text;
      TextView secondSeparatorTv = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparatorTv == null) {
        break missingId;
      }

      // info_text fills distanceText; favorite_icon, searched last, is reported only when all nine
      // earlier views exist.
      id = R.id.info_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // rather than the missing-view error.
      return new ViewHolderUnivUiStopFavoriteBinding((ConstraintLayout) rootView, startGuideline,
          chipGroup, scrollView, humanIdTv, firstSeparatorTv, endGuideline, customNameTv, secondSeparatorTv,
          distanceText, favoriteIcon);
    }
    // getResourceName turns the stored id into a readable name, e.g. a missing info_text gives a
    // message ending in id/info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
