/*
 * Inflates or wraps the scheduled favorites layout: three ConstraintLayout groups with labels, a
 * floating action button, two autocomplete inputs each with its TextInputLayout, an icon and a
 * RecyclerView. bind walks the ids in a fixed order that mixes favorites_* and scheduled_* ids. It
 * throws a NullPointerException naming the first view it cannot find. Every inflate overload ends
 * in bind. Field numbering follows lookup order, not id names, so secondGroup comes from
 * scheduled_group and thirdGroup from favorites_second_group.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alrofen.transit.lorlazo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_lorlazo_scheduled_favorites with thirteen required child views. It
 * shares the favorites_* ids with the real-time favorites binding but maps them to different field
 * names.
 */
public final class FragmentLorlazoScheduledFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group firstGroup;

  @NonNull
  public final TextView firstLabel;

  /**
   * FloatingActionButton from the Material Components library; the view under scheduled_fab must
   * be that class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Comes from scheduled_group, not favorites_second_group, which is bound below as thirdGroup.
   */
  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondLabel;

  /**
   * firstInput and firstLayout come from the scheduled_first_* ids, and secondInput and
   * secondLayout from the scheduled_second_* ids.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView firstInput;

  @NonNull
  public final TextInputLayout firstLayout;

  /**
   * Comes from favorites_icon, the same id the real-time binding stores as secondIcon.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final Group thirdGroup;

  /**
   * Comes from favorites_second_label; secondLabel above comes from scheduled_label.
   */
  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final AppCompatAutoCompleteTextView secondInput;

  @NonNull
  public final TextInputLayout secondLayout;

  private FragmentLorlazoScheduledFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group firstGroup, @NonNull TextView firstLabel, @NonNull FloatingActionButton fab,
      @NonNull Group secondGroup, @NonNull TextView secondLabel,
      @NonNull AppCompatAutoCompleteTextView firstInput, @NonNull TextInputLayout firstLayout,
      @NonNull ImageView icon, @NonNull Group thirdGroup, @NonNull TextView thirdLabel,
      @NonNull RecyclerView resultsList, @NonNull AppCompatAutoCompleteTextView secondInput,
      @NonNull TextInputLayout secondLayout) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.firstLabel = firstLabel;
    this.fab = fab;
    this.secondGroup = secondGroup;
    this.secondLabel = secondLabel;
    this.firstInput = firstInput;
    this.firstLayout = firstLayout;
    this.icon = icon;
    this.thirdGroup = thirdGroup;
    this.thirdLabel = thirdLabel;
    this.resultsList = resultsList;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLorlazoScheduledFavoritesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLorlazoScheduledFavoritesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root and does not attach it, so bind gets the
    // new view and not the parent; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_lorlazo_scheduled_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLorlazoScheduledFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // A break skips the return and lands on the throw with id set to the failed lookup; e.g. if
    // scheduled_fab is absent, two lookups succeed and the message ends in id/scheduled_fab. Later
    // ids are never searched, so with several views missing only the earliest one in this order is
    // reported.
    missingId: {
      id = R.id.favorites_first_group;
      Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.favorites_first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.scheduled_fab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.scheduled_group;
      Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.scheduled_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The two scheduled inputs are looked up with their layouts as pairs: the first input and
      // layout come here, and the second pair comes last.
      id = R.id.scheduled_first_input;
      AppCompatAutoCompleteTextView firstInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.scheduled_first_layout;
      TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.favorites_icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.favorites_second_group;
      Group thirdGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (thirdGroup == null) {
        break missingId;
      }

      id = R.id.favorites_second_label;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.scheduled_list;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.scheduled_second_input;
      AppCompatAutoCompleteTextView secondInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.scheduled_second_layout;
      TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // Arguments follow the lookup order and the constructor assigns them by position; since
      // firstInput and secondInput share a type, as do the groups, labels and layouts, swapping
      // two of them would compile and cross the fields. The root must be a ConstraintLayout.
      return new FragmentLorlazoScheduledFavoritesBinding((ConstraintLayout) rootView, firstGroup,
          firstLabel, fab, secondGroup, secondLabel, firstInput, firstLayout, icon, thirdGroup,
          thirdLabel, resultsList, secondInput, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
