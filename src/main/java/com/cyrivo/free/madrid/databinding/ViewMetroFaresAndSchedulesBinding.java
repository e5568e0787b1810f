/*
 * Binds the view_metro_fares_and_schedules layout, whose root is the custom
 * MetroFaresAndSchedulesView holding a tab layout and a view pager. inflate creates the layout
 * detached and hands its root to bind. bind requires both children, tabLayout first, and throws
 * naming the first absent ID. Both children are public final fields set once in the constructor,
 * so callers reach them directly from the binding.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.cyrivo.free.madrid.R;
import com.cyrivo.free.madrid.app.ui.views.metro.MetroFaresAndSchedulesView;

public final class ViewMetroFaresAndSchedulesBinding implements ViewBinding {
  @NonNull
  private final MetroFaresAndSchedulesView rootView;

  /**
   * Set once from bind's lookup, so it is non-null for the whole life of the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager tabViewPager;

  private ViewMetroFaresAndSchedulesBinding(@NonNull MetroFaresAndSchedulesView rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager tabViewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.tabViewPager = tabViewPager;
  }

  @Override
  @NonNull
  public MetroFaresAndSchedulesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMetroFaresAndSchedulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMetroFaresAndSchedulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind sees the custom root. The parent, if given, only supplies layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.view_metro_fares_and_schedules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMetroFaresAndSchedulesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one breaks out to the error below.
    int id;
    // If both children are missing, id is R.id.tabLayout when the error is built, because the
    // first failed lookup breaks out immediately.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabViewPager;
      ViewPager tabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (tabViewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a MetroFaresAndSchedulesView.
      return new ViewMetroFaresAndSchedulesBinding((MetroFaresAndSchedulesView) rootView, tabLayout,
          tabViewPager);
    }
    // Reports the missing child by resource name instead of its numeric ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
