/*
 * Gives typed access to the map include's one required child, a plain View over the map, together
 * with the FrameLayout root. The inflate overloads create the layout and pass it to bind, which
 * looks the child up by id under the root.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_map. */
public final class IncludeMapBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View mapClickableView;

    private IncludeMapBinding(@NonNull FrameLayout rootView, @NonNull View mapClickableView) {
        this.rootView = rootView;
        this.mapClickableView = mapClickableView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMapBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets every failed lookup jump to a single throw. Because id is set
        // before each lookup, after a break it still names the view that was not found.
        missingId: {
            id = R.id.mapClickableView;
            View mapClickableView = ViewBindings.findChildViewById(rootView, id);
            if (mapClickableView == null) {
                break missingId;
            }

            return new IncludeMapBinding((FrameLayout) rootView, mapClickableView);
        }
        // getResourceName gives the full resource name, e.g. a message ending in
        // :id/mapClickableView, which pinpoints the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
