/*
 * Wraps the root of layout list_item_next_minutes_rain_spacer, which has no child views with ids
 * to bind. Its inflate overloads work the same way as those of the other bindings in the package,
 * and bind only stores the view.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.torravel.weathersubmodule.R;

/** View binding for layout list_item_next_minutes_rain_spacer. */
public final class ListItemNextMinutesRainSpacerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    private ListItemNextMinutesRainSpacerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemNextMinutesRainSpacerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNextMinutesRainSpacerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_item_next_minutes_rain_spacer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNextMinutesRainSpacerBinding bind(@NonNull View rootView) {
        // No lookups happen, so bind accepts any view, never throws, and getRoot returns it as a
        // plain View.
        return new ListItemNextMinutesRainSpacerBinding(rootView);
    }
}
