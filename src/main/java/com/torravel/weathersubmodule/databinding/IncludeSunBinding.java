/*
 * Holds typed references to the views of layout include_sun: a path view, a sun image and eleven
 * TextViews for sunrise and sunset times, transit, day length and distance. The inflate overloads
 * build the tree and hand its root to bind. bind looks up the thirteen children by id in field
 * order and creates the binding only if every one is present. The private constructor is the only
 * place the fields are set.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_sun. */
public final class IncludeSunBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View, so bind applies no cast to it and any view class with this id is
     * accepted.
     */
    @NonNull
    public final View sunPathView;

    @NonNull
    public final ImageView sunIv;

    @NonNull
    public final TextView sunriseTv;

    @NonNull
    public final TextView sunsetTv;

    @NonNull
    public final TextView civilSunriseTv;

    @NonNull
    public final TextView civilSunsetTv;

    @NonNull
    public final TextView nauticalSunriseTv;

    @NonNull
    public final TextView nauticalSunsetTv;

    @NonNull
    public final TextView astronomicalSunriseTv;

    @NonNull
    public final TextView astronomicalSunsetTv;

    @NonNull
    public final TextView sunTransitTv;

    @NonNull
    public final TextView dayLengthTv;

    @NonNull
    public final TextView sunDistanceTv;

    private IncludeSunBinding(@NonNull LinearLayout rootView, @NonNull View sunPathView, @NonNull ImageView sunIv, @NonNull TextView sunriseTv, @NonNull TextView sunsetTv, @NonNull TextView civilSunriseTv, @NonNull TextView civilSunsetTv, @NonNull TextView nauticalSunriseTv, @NonNull TextView nauticalSunsetTv, @NonNull TextView astronomicalSunriseTv, @NonNull TextView astronomicalSunsetTv, @NonNull TextView sunTransitTv, @NonNull TextView dayLengthTv, @NonNull TextView sunDistanceTv) {
        this.rootView = rootView;
        this.sunPathView = sunPathView;
        this.sunIv = sunIv;
        this.sunriseTv = sunriseTv;
        this.sunsetTv = sunsetTv;
        this.civilSunriseTv = civilSunriseTv;
        this.civilSunsetTv = civilSunsetTv;
        this.nauticalSunriseTv = nauticalSunriseTv;
        this.nauticalSunsetTv = nauticalSunsetTv;
        this.astronomicalSunriseTv = astronomicalSunriseTv;
        this.astronomicalSunsetTv = astronomicalSunsetTv;
        this.sunTransitTv = sunTransitTv;
        this.dayLengthTv = dayLengthTv;
        this.sunDistanceTv = sunDistanceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeSunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeSunBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the returned view is the layout root, not the parent.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.include_sun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeSunBinding bind(@NonNull View rootView) {
        // The id currently being resolved. After a break it still holds the failing one, which the
        // message then names.
        int id;
        // A labelled block replaces thirteen separate throws: any null lookup breaks to the shared
        // throw below. For example, if civilSunsetTv is absent, sunPathView through civilSunriseTv
        // are found, and the error names civilSunsetTv.
        missingId: {
            id = R.id.sunPathView;
            // No cast here, unlike the other lookups, since the field type is View.
            View sunPathView = ViewBindings.findChildViewById(rootView, id);
            if (sunPathView == null) {
                break missingId;
            }

            id = R.id.sunIv;
            ImageView sunIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (sunIv == null) {
                break missingId;
            }

            id = R.id.sunriseTv;
            TextView sunriseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sunriseTv == null) {
                break missingId;
            }

            id = R.id.sunsetTv;
            TextView sunsetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sunsetTv == null) {
                break missingId;
            }

            id = R.id.civilSunriseTv;
            TextView civilSunriseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (civilSunriseTv == null) {
                break missingId;
            }

            id = R.id.civilSunsetTv;
            TextView civilSunsetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (civilSunsetTv == null) {
                break missingId;
            }

            id = R.id.nauticalSunriseTv;
            TextView nauticalSunriseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nauticalSunriseTv == null) {
                break missingId;
            }

            id = R.id.nauticalSunsetTv;
            TextView nauticalSunsetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nauticalSunsetTv == null) {
                break missingId;
            }

            id = R.id.astronomicalSunriseTv;
            TextView astronomicalSunriseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (astronomicalSunriseTv == null) {
                break missingId;
            }

            id = R.id.astronomicalSunsetTv;
            TextView astronomicalSunsetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (astronomicalSunsetTv == null) {
                break missingId;
            }

            id = R.id.sunTransitTv;
            TextView sunTransitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sunTransitTv == null) {
                break missingId;
            }

            id = R.id.dayLengthTv;
            TextView dayLengthTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayLengthTv == null) {
                break missingId;
            }

            id = R.id.sunDistanceTv;
            TextView sunDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sunDistanceTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException before any
            // binding exists.
            return new IncludeSunBinding((LinearLayout) rootView, sunPathView, sunIv, sunriseTv, sunsetTv, civilSunriseTv, civilSunsetTv, nauticalSunriseTv, nauticalSunsetTv, astronomicalSunriseTv, astronomicalSunsetTv, sunTransitTv, dayLengthTv, sunDistanceTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
