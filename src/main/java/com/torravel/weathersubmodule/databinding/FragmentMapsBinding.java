/*
 * Gives typed access to the views of the fragment_maps layout. inflate builds the layout, and bind
 * finds eight required children by id and casts each to its widget type. The resulting object
 * keeps those children together with the ConstraintLayout root. A binding exists only when every
 * child was found; otherwise bind throws before any object is built.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torravel.weathersubmodule.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.Slider;

public final class FragmentMapsBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FloatingActionButton button;
    @NonNull
    public final FloatingActionButton button1;
    @NonNull
    public final FloatingActionButton button2;
    @NonNull
    public final FloatingActionButton button3;
    @NonNull
    public final Chip chip;
    /**
     * Private; callers reach the root only through getRoot, which returns this same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Slider slider;
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Parameter order (appBar, chip, then the buttons) follows the lookup order in bind rather
     * than the order in which the fields are declared.
     */
    private FragmentMapsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull Chip chip, @NonNull FloatingActionButton button, @NonNull FloatingActionButton button1, @NonNull FloatingActionButton button2, @NonNull FloatingActionButton button3, @NonNull Slider slider, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.chip = chip;
        this.button = button;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.slider = slider;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentMapsBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order and stop at the first null. For example, if button2 is
        // absent, id is left at R.id.button2, the two lookups after it never run, and the
        // exception names button2's resource.
        int id = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.chip;
            Chip chip = (Chip) ViewBindings.findChildViewById(rootView, id);
            if (chip != null) {
                id = R.id.button;
                // Each cast assumes the view with that id has the stated type; a view of another
                // type makes the cast throw ClassCastException instead of the missing-view
                // exception.
                FloatingActionButton button = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                if (button != null) {
                    id = R.id.button1;
                    FloatingActionButton button1 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                    if (button1 != null) {
                        id = R.id.button2;
                        FloatingActionButton button2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                        if (button2 != null) {
                            id = R.id.button3;
                            FloatingActionButton button3 = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
                            if (button3 != null) {
                                id = R.id.slider;
                                Slider slider = (Slider) ViewBindings.findChildViewById(rootView, id);
                                if (slider != null) {
                                    id = R.id.toolbar;
                                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
                                    if (toolbar != null) {
                                        return new FragmentMapsBinding((ConstraintLayout) rootView, appBar, chip, button, button1, button2, button3, slider, toolbar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message appends getResourceName(id), which
        // has the package:type/entry form, so the log shows which entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is honoured by a separate addView after inflation, so bind always
        // receives the inflated root and never the parent; passing true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.fragment_maps, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
