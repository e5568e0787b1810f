/*
 * Holds typed references to the views of layout include_next_rain_minutes: a title, a RecyclerView
 * and five TextViews for now, 15, 30, 45 and 60 minutes. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up each child by id in a fixed order and creates the
 * binding only when all seven are found. Callers then read the public fields; the binding holds no
 * other state.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_next_rain_minutes. */
public final class IncludeNextRainMinutesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nextMinutesTitleTv;

    @NonNull
    public final RecyclerView nextMinutesRv;

    @NonNull
    public final TextView minutesNowTv;

    @NonNull
    public final TextView minutes15Tv;

    @NonNull
    public final TextView minutes30Tv;

    @NonNull
    public final TextView minutes45Tv;

    @NonNull
    public final TextView minutes60Tv;

    /**
     * Private, so instances come only from bind, after each reference has been checked as
     * non-null.
     */
    private IncludeNextRainMinutesBinding(@NonNull LinearLayout rootView, @NonNull TextView nextMinutesTitleTv, @NonNull RecyclerView nextMinutesRv, @NonNull TextView minutesNowTv, @NonNull TextView minutes15Tv, @NonNull TextView minutes30Tv, @NonNull TextView minutes45Tv, @NonNull TextView minutes60Tv) {
        this.rootView = rootView;
        this.nextMinutesTitleTv = nextMinutesTitleTv;
        this.nextMinutesRv = nextMinutesRv;
        this.minutesNowTv = minutesNowTv;
        this.minutes15Tv = minutes15Tv;
        this.minutes30Tv = minutes30Tv;
        this.minutes45Tv = minutes45Tv;
        this.minutes60Tv = minutes60Tv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNextRainMinutesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNextRainMinutesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can make layout params for the root. Attaching
        // is done by hand below because inflate with attach set to true would return the parent,
        // not the layout root that bind needs. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.include_next_rain_minutes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNextRainMinutesBinding bind(@NonNull View rootView) {
        // Keeps the id of the current lookup, so after a break the exception names the first view
        // that was not found.
        int id;
        // The labelled block is left on the first lookup that returns null; the return inside it
        // runs only when all seven views exist. For example, if minutes30Tv is absent, lookups
        // stop there and the message ends with a resource name of the form package:id/minutes30Tv.
        missingId: {
            id = R.id.nextMinutesTitleTv;
            TextView nextMinutesTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nextMinutesTitleTv == null) {
                break missingId;
            }

            id = R.id.nextMinutesRv;
            RecyclerView nextMinutesRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (nextMinutesRv == null) {
                break missingId;
            }

            id = R.id.minutesNowTv;
            TextView minutesNowTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minutesNowTv == null) {
                break missingId;
            }

            id = R.id.minutes15Tv;
            TextView minutes15Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minutes15Tv == null) {
                break missingId;
            }

            id = R.id.minutes30Tv;
            TextView minutes30Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minutes30Tv == null) {
                break missingId;
            }

            id = R.id.minutes45Tv;
            TextView minutes45Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minutes45Tv == null) {
                break missingId;
            }

            id = R.id.minutes60Tv;
            TextView minutes60Tv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (minutes60Tv == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so binding a view of another class throws
            // ClassCastException.
            return new IncludeNextRainMinutesBinding((LinearLayout) rootView, nextMinutesTitleTv, nextMinutesRv, minutesNowTv, minutes15Tv, minutes30Tv, minutes45Tv, minutes60Tv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
