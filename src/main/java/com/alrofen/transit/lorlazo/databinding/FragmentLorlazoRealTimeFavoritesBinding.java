/*
 * Inflates or wraps the real-time favorites layout: two ConstraintLayout groups with icons and
 * labels, a RecyclerView for results, and an autocomplete search field with its TextInputLayout.
 * bind resolves nine children in a fixed order, the six favorites_* ids first and the three
 * realtime_* ids last. It throws on the first id it cannot find and names that id by resource
 * name. Both inflate overloads call bind, so a binding that is returned always holds all nine
 * views.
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
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds R.layout.fragment_lorlazo_real_time_favorites. The five favorites_* ids are also bound
 * by FragmentLorlazoScheduledFavoritesBinding, so their widget types must suit both classes.
 */
public final class FragmentLorlazoRealTimeFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so changing this
   * group's visibility changes that of every view it lists.
   */
  @NonNull
  public final Group firstGroup;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  /**
   * Comes from the unprefixed favorites_icon id; favorites_first_icon, bound as firstIcon above,
   * is looked up by this class but not by the scheduled binding.
   */
  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final Group secondGroup;

  @NonNull
  public final TextView secondLabel;

  /**
   * Only the view is bound here; its adapter and layout manager are not set by this class.
   */
  @NonNull
  public final RecyclerView resultsList;

  /**
   * Typed as the AppCompat autocomplete view, so the widget under realtime_search_input must be
   * that class or a subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView searchInput;

  /**
   * TextInputLayout comes from the Material Components library; it is looked up last, after
   * searchInput.
   */
  @NonNull
  public final TextInputLayout searchLayout;

  private FragmentLorlazoRealTimeFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group firstGroup, @NonNull ImageView firstIcon, @NonNull TextView firstLabel,
      @NonNull ImageView secondIcon, @NonNull Group secondGroup, @NonNull TextView secondLabel,
      @NonNull RecyclerView resultsList, @NonNull AppCompatAutoCompleteTextView searchInput,
      @NonNull TextInputLayout searchLayout) {
    this.rootView = rootView;
    this.firstGroup = firstGroup;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondIcon = secondIcon;
    this.secondGroup = secondGroup;
    this.secondLabel = secondLabel;
    this.resultsList = resultsList;
    this.searchInput = searchInput;
    this.searchLayout = searchLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of this view and its children.
   */
  @NonNull
  public static FragmentLorlazoRealTimeFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of this view and its children, and optionally
   * attaches it to its parent if attachToParent is true.
   */
  @NonNull
  public static FragmentLorlazoRealTimeFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns this layout's root and does not attach it, so bind searches
    // the new view and not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lorlazo_real_time_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the views with ids in the given view.
   */
  @NonNull
  public static FragmentLorlazoRealTimeFavoritesBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still set to the failed id; e.g. if realtime_list is
    // missing, six lookups succeed first, and the message ends in id/realtime_list while the two
    // search views are never looked up.
    missingId: {
      id = R.id.favorites_first_group;
      Group firstGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (firstGroup == null) {
        break missingId;
      }

      id = R.id.favorites_first_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.favorites_first_label;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      // The id has no first or second prefix, but it is stored as secondIcon, next to the second
      // group and label.
      id = R.id.favorites_icon;
      ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.favorites_second_group;
      Group secondGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (secondGroup == null) {
        break missingId;
      }

      id = R.id.favorites_second_label;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.realtime_list;
      RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.realtime_search_input;
      AppCompatAutoCompleteTextView searchInput = (AppCompatAutoCompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.realtime_search_layout;
      TextInputLayout searchLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      // Arguments follow the lookup order and are assigned by position; two Groups, two TextViews
      // and two ImageViews share types, so swapping them would compile and cross the fields. The
      // root must be a ConstraintLayout.
      return new FragmentLorlazoRealTimeFavoritesBinding((ConstraintLayout) rootView, firstGroup,
          firstIcon, firstLabel, secondIcon, secondGroup, secondLabel, resultsList, searchInput,
          searchLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
