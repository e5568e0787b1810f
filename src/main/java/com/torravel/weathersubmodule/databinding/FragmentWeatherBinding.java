/*
 * Binds the fragment_weather layout. inflate builds the view tree, and bind walks fourteen
 * required children in a fixed order. It turns ten included sections into their own nested
 * bindings and casts the other four views to their widget types. Each nested binding is created as
 * soon as its section is found, so a later failure simply drops the ones already built. A result
 * exists only once all fourteen lookups succeed, and its root must be a ConstraintLayout, which
 * getRoot returns.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.weathersubmodule.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentWeatherBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FloatingActionButton floatingButton;
    /**
     * Each Section field here holds a nested binding object created by that binding's own bind,
     * not the raw included View.
     */
    @NonNull
    public final IncludeMapBinding mapSection;
    @NonNull
    public final IncludeMoonBinding moonSection;
    @NonNull
    public final IncludeNextDaysBinding nextDaysSection;
    @NonNull
    public final IncludeNextHoursBinding nextHoursSection;
    @NonNull
    public final IncludeNextMonthBinding nextMonthSection;
    @NonNull
    public final IncludeNextRainMinutesBinding nextRainMinutesSection;
    @NonNull
    public final IncludeNotificationSettingsBinding notificationSettingsSection;
    @NonNull
    public final IncludeNowWithLauncherBinding nowWithLauncherSection;
    /**
     * Typed as plain View and never cast, so bind accepts whatever widget carries the placeholder
     * id.
     */
    @NonNull
    public final View placeholder;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final IncludeSunBinding sunSection;
    @NonNull
    public final IncludeTodayBinding todaySection;

    /**
     * Parameters follow bind's lookup order, which differs from the field declaration order;
     * arguments are positional, so any reordering here must be matched in the single constructor
     * call in bind.
     */
    private FragmentWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull IncludeMapBinding mapSection, @NonNull IncludeNextMonthBinding nextMonthSection, @NonNull IncludeMoonBinding moonSection, @NonNull IncludeNextDaysBinding nextDaysSection, @NonNull IncludeNextHoursBinding nextHoursSection, @NonNull IncludeNextRainMinutesBinding nextRainMinutesSection, @NonNull IncludeNotificationSettingsBinding notificationSettingsSection, @NonNull IncludeNowWithLauncherBinding nowWithLauncherSection, @NonNull IncludeSunBinding sunSection, @NonNull IncludeTodayBinding todaySection, @NonNull LinearLayout contentLayout, @NonNull FloatingActionButton floatingButton, @NonNull View placeholder, @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.mapSection = mapSection;
        this.nextMonthSection = nextMonthSection;
        this.moonSection = moonSection;
        this.nextDaysSection = nextDaysSection;
        this.nextHoursSection = nextHoursSection;
        this.nextRainMinutesSection = nextRainMinutesSection;
        this.notificationSettingsSection = notificationSettingsSection;
        this.nowWithLauncherSection = nowWithLauncherSection;
        this.sunSection = sunSection;
        this.todaySection = todaySection;
        this.contentLayout = contentLayout;
        this.floatingButton = floatingButton;
        this.placeholder = placeholder;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Takes the root of an already inflated fragment_weather layout, whether it came from inflate
     * or elsewhere; it inflates nothing itself and needs every child present.
     */
    @NonNull
    public static FragmentWeatherBinding bind(@NonNull View rootView) {
        // Each section is found by id and bound at once, before the next id is tried; if that
        // nested bind throws, the exception leaves this method immediately and id plays no part.
        int id = R.id.includeMap;
        View mapSection = ViewBindings.findChildViewById(rootView, id);
        if (mapSection != null) {
            // Example: if includeSun is absent, the eight nested bindings for includeMap through
            // includeNowWithLauncher have already been built. id is left at R.id.includeSun, and
            // the throw below reports that id; the built bindings are dropped.
            IncludeMapBinding mapSectionBinding = IncludeMapBinding.bind(mapSection);
            id = R.id.includeNextMonth;
            View nextMonthSection = ViewBindings.findChildViewById(rootView, id);
            if (nextMonthSection != null) {
                IncludeNextMonthBinding nextMonthSectionBinding = IncludeNextMonthBinding.bind(nextMonthSection);
                id = R.id.includeMoon;
                View moonSection = ViewBindings.findChildViewById(rootView, id);
                if (moonSection != null) {
                    IncludeMoonBinding moonSectionBinding = IncludeMoonBinding.bind(moonSection);
                    id = R.id.includeNextDays;
                    View nextDaysSection = ViewBindings.findChildViewById(rootView, id);
                    if (nextDaysSection != null) {
                        IncludeNextDaysBinding nextDaysSectionBinding = IncludeNextDaysBinding.bind(nextDaysSection);
                        id = R.id.includeNextHours;
                        View nextHoursSection = ViewBindings.findChildViewById(rootView, id);
                        if (nextHoursSection != null) {
                            IncludeNextHoursBinding nextHoursSectionBinding = IncludeNextHoursBinding.bind(nextHoursSection);
                            id = R.id.includeNextRainMinutes;
                            View nextRainMinutesSection = ViewBindings.findChildViewById(rootView, id);
                            if (nextRainMinutesSection != null) {
                                IncludeNextRainMinutesBinding nextRainMinutesSectionBinding = IncludeNextRainMinutesBinding.bind(nextRainMinutesSection);
                                id = R.id.includeNotificationSettings;
                                View notificationSettingsSection = ViewBindings.findChildViewById(rootView, id);
                                if (notificationSettingsSection != null) {
                                    IncludeNotificationSettingsBinding notificationSettingsSectionBinding = IncludeNotificationSettingsBinding.bind(notificationSettingsSection);
                                    id = R.id.includeNowWithLauncher;
                                    View nowWithLauncherSection = ViewBindings.findChildViewById(rootView, id);
                                    if (nowWithLauncherSection != null) {
                                        IncludeNowWithLauncherBinding nowWithLauncherSectionBinding = IncludeNowWithLauncherBinding.bind(nowWithLauncherSection);
                                        id = R.id.includeSun;
                                        View sunSection = ViewBindings.findChildViewById(rootView, id);
                                        if (sunSection != null) {
                                            IncludeSunBinding sunSectionBinding = IncludeSunBinding.bind(sunSection);
                                            id = R.id.includeToday;
                                            View todaySection = ViewBindings.findChildViewById(rootView, id);
                                            if (todaySection != null) {
                                                IncludeTodayBinding todaySectionBinding = IncludeTodayBinding.bind(todaySection);
                                                id = R.id.contentLayout;
                                                // The last four lookups cast directly; a view of the
                                                // wrong type with one of these ids throws
                                                // ClassCastException rather than the missing-view
                                                // NullPointerException.
                                                LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (contentLayout != null) {
                                                    id = R.id.floatingButton;
                                                    FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                                                    if (floatingButton != null) {
                                                        id = R.id.placeholder;
                                                        View placeholder = ViewBindings.findChildViewById(rootView, id);
                                                        if (placeholder != null) {
                                                            id = R.id.progressBar;
                                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                            if (progressBar != null) {
                                                                // Casting rootView fails with ClassCastException
                                                                // unless the layout root is a ConstraintLayout.
                                                                return new FragmentWeatherBinding((ConstraintLayout) rootView, mapSectionBinding, nextMonthSectionBinding, moonSectionBinding, nextDaysSectionBinding, nextHoursSectionBinding, nextRainMinutesSectionBinding, notificationSettingsSectionBinding, nowWithLauncherSectionBinding, sunSectionBinding, todaySectionBinding, contentLayout, floatingButton, placeholder, progressBar);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; id still holds the id that was tried last, so the
        // message names the first missing child of the fourteen.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the inflated root gets no parent layout params and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps bind working on the inflated root; attaching is done by the
        // addView below, which throws NullPointerException if attachToParent is true but parent is
        // null.
        View view = inflater.inflate(R.layout.fragment_weather, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding happens after any attach, so the returned binding's root is the same view that
        // parent now holds when attaching.
        return bind(view);
    }
}
