/*
 * Binds the activity_interbus_stop_line_times layout. inflate builds the view tree, and bind walks
 * fourteen required ids in a fixed order, returning a binding only when every one of them
 * resolves. The first id that does not resolve ends the walk, and its resource name goes into a
 * NullPointerException, so a layout with several absent views reports only the earliest in this
 * order. Twelve of the found views become public fields, while the app bar layout and one image
 * view are only checked for presence. Several fields have names that differ from the ids they are
 * found by, so the id in bind is the guide to which view a field holds.
 */
package com.alrofen.transit.interbus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.interbus.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ActivityInterbusStopLineTimesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Holds the view found by the timesRecyclerView id.
   */
  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final MaterialButton materialButton;

  /**
   * textOne, textTwo, textThree and textFour are found by the titleTextView, towardsTextView,
   * subtitleTextView and messageTextView ids respectively.
   */
  @NonNull
  public final TextView textOne;

  @NonNull
  public final FloatingActionButton favoriteFAB;

  @NonNull
  public final ChipGroup linesChipGroup;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  /**
   * Found by the timesFab id, while favoriteFAB is found by favoriteFab. Both are
   * FloatingActionButtons, so only the id tells them apart.
   */
  @NonNull
  public final FloatingActionButton fabLast;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final MaterialToolbar materialToolbar;

  /**
   * Receives all fourteen looked-up views in bind's order but stores only twelve;
   * contentAppBarLayout and favoriteIconImageView are accepted without being kept.
   */
  private ActivityInterbusStopLineTimesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppBarLayout contentAppBarLayout,
      @NonNull RecyclerView contentRecyclerView, @NonNull ImageView favoriteIconImageView,
      @NonNull MaterialButton materialButton, @NonNull TextView textOne,
      @NonNull FloatingActionButton favoriteFAB, @NonNull ChipGroup linesChipGroup,
      @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull FloatingActionButton fabLast,
      @NonNull TextView textFour, @NonNull MaterialToolbar materialToolbar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.contentRecyclerView = contentRecyclerView;
    this.materialButton = materialButton;
    this.textOne = textOne;
    this.favoriteFAB = favoriteFAB;
    this.linesChipGroup = linesChipGroup;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.progressIndicator = progressIndicator;
    this.fabLast = fabLast;
    this.textFour = textFour;
    this.materialToolbar = materialToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterbusStopLineTimesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterbusStopLineTimesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still uses the parent's layout parameters, and it
    // guarantees that root is the layout's top view rather than the parent passed in.
    View root = inflater.inflate(R.layout.activity_interbus_stop_line_times, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterbusStopLineTimesBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept in id.
    int id;
    missingId: {
      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.contentAppBarLayout;
      AppBarLayout contentAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentAppBarLayout == null) {
        break missingId;
      }

      id = R.id.timesRecyclerView;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      // The image view that becomes favoriteIconImageView is found by the
      // autoCompleteGoToImageView id.
      id = R.id.autoCompleteGoToImageView;
      ImageView favoriteIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIconImageView == null) {
        break missingId;
      }

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.favoriteFab;
      FloatingActionButton favoriteFAB = ViewBindings.findChildViewById(rootView, id);
      if (favoriteFAB == null) {
        break missingId;
      }

      id = R.id.linesChipGroup;
      ChipGroup linesChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (linesChipGroup == null) {
        break missingId;
      }

      id = R.id.towardsTextView;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.timesFab;
      FloatingActionButton fabLast = ViewBindings.findChildViewById(rootView, id);
      if (fabLast == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.materialToolbar;
      MaterialToolbar materialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (materialToolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException, even after all fourteen lookups have passed.
      return new ActivityInterbusStopLineTimesBinding((ConstraintLayout) rootView, bannerContainer,
          contentAppBarLayout, contentRecyclerView, favoriteIconImageView, materialButton, textOne,
          favoriteFAB, linesChipGroup, textTwo, textThree, progressIndicator, fabLast, textFour,
          materialToolbar);
    }
    // For example, if both materialButton and timesFab were absent, the walk stops at
    // materialButton, the fifth check, so only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
