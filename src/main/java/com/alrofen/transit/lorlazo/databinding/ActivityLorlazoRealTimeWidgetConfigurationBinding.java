/*
 * Gives typed access to a configuration layout built around an auto-complete text field inside a
 * text input layout, with an app bar, toolbar, frame container and divider. bind finds each child
 * under the root by id and stores it, together with the root, in final fields. inflate builds the
 * tree from the layout and passes it through bind, so both entry points apply the same checks. A
 * child that cannot be found ends construction with a NullPointerException naming its id.
 */
package com.alrofen.transit.lorlazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alrofen.transit.lorlazo.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A view binding class for the resource {@code R.layout.activity_lorlazo_real_time_widget_configuration}.
 */
public final class ActivityLorlazoRealTimeWidgetConfigurationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final MaterialDivider divider;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * This is not a separate child: bind fills it with the root view itself, so this field and
     * getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatAutoCompleteTextView autoCompleteText;

    @NonNull
    public final TextInputLayout textInputLayout;

    @NonNull
    public final Toolbar toolbar;

    private ActivityLorlazoRealTimeWidgetConfigurationBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameContainer, @NonNull MaterialDivider divider,
            @NonNull AppBarLayout appBar, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatAutoCompleteTextView autoCompleteText,
            @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.autoCompleteText = autoCompleteText;
        this.textInputLayout = textInputLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityLorlazoRealTimeWidgetConfigurationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.adsContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.adsDivider;
            MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // No lookup or null check happens here. The cast root is reused and reaches the
            // constructor twice, once as the root and once as contentLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // Lookups run in declaration order and the first null wins. If both the auto-complete
            // field and the toolbar were absent, only the auto-complete field's id would be
            // reported.
            id = R.id.autoCompleteText;
            AppCompatAutoCompleteTextView autoCompleteText = ViewBindings.findChildViewById(rootView, id);
            if (autoCompleteText == null) {
                break missingId;
            }

            id = R.id.textInputLayout;
            TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityLorlazoRealTimeWidgetConfigurationBinding((ConstraintLayout) rootView, frameContainer,
                    divider, appBar, contentLayout, autoCompleteText, textInputLayout, toolbar);
        }
        // getResourceName turns the numeric id into its resource name so the message is readable,
        // for example naming adsDivider when the divider lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityLorlazoRealTimeWidgetConfigurationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no
        // parent-derived layout parameters and the caller must place it in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLorlazoRealTimeWidgetConfigurationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size the root for that parent without adding
        // it. The explicit addView below then attaches it, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_lorlazo_real_time_widget_configuration, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
