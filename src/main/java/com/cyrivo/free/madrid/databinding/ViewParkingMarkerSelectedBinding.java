/*
 * Binds the selected-state marker layout: a LinearLayout root with a single required text label.
 * It follows the not-selected marker binding and looks its label up under the same id, R.id.Q3,
 * but inflates R.layout.o0 instead.
 */
package com.cyrivo.free.madrid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyrivo.free.madrid.R;

public final class ViewParkingMarkerSelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView label;

    private ViewParkingMarkerSelectedBinding(@NonNull LinearLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewParkingMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater) {
        // The one-argument form supplies no parent and never attaches, so the caller must add
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewParkingMarkerSelectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.o0, parent, false);

        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static ViewParkingMarkerSelectedBinding bind(@NonNull View rootView) {
        int id;

        // A missing label breaks with id at R.id.Q3, whose resource name goes into the NPE. A root
        // that is not a LinearLayout instead fails at the cast in the return.
        missingId: {
        id = R.id.Q3;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label == null) {
            break missingId;
        }

        return new ViewParkingMarkerSelectedBinding((LinearLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
