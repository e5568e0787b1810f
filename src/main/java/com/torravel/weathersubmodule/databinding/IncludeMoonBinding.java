/*
 * Binds the moon panel: a path view, moon and phase images, and text views for phase, rise, set,
 * transit, age and distance, all under a LinearLayout root. Inflating creates the panel and passes
 * it to bind. Bind resolves the nine children one at a time in a fixed order and builds the
 * binding only when all of them are present. Bind also accepts a panel that was inflated
 * elsewhere.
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

/** View binding for layout include_moon. */
public final class IncludeMoonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View moonPathView;

    @NonNull
    public final ImageView moonIv;

    @NonNull
    public final ImageView moonPhaseIv;

    @NonNull
    public final TextView moonPhaseTv;

    @NonNull
    public final TextView moonriseTv;

    @NonNull
    public final TextView moonsetTv;

    @NonNull
    public final TextView moonTransitTv;

    @NonNull
    public final TextView moonAgeTv;

    @NonNull
    public final TextView moonDistanceTv;

    private IncludeMoonBinding(@NonNull LinearLayout rootView, @NonNull View moonPathView, @NonNull ImageView moonIv, @NonNull ImageView moonPhaseIv, @NonNull TextView moonPhaseTv, @NonNull TextView moonriseTv, @NonNull TextView moonsetTv, @NonNull TextView moonTransitTv, @NonNull TextView moonAgeTv, @NonNull TextView moonDistanceTv) {
        this.rootView = rootView;
        this.moonPathView = moonPathView;
        this.moonIv = moonIv;
        this.moonPhaseIv = moonPhaseIv;
        this.moonPhaseTv = moonPhaseTv;
        this.moonriseTv = moonriseTv;
        this.moonsetTv = moonsetTv;
        this.moonTransitTv = moonTransitTv;
        this.moonAgeTv = moonAgeTv;
        this.moonDistanceTv = moonDistanceTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeMoonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeMoonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params during inflation. The panel is added to it
        // afterwards only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.include_moon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeMoonBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break from any null check leaves id
        // naming that view. Statements after a break are skipped, so later views are never
        // searched.
        missingId: {
            id = R.id.moonPathView;
            View moonPathView = ViewBindings.findChildViewById(rootView, id);
            if (moonPathView == null) {
                break missingId;
            }

            id = R.id.moonIv;
            // The cast relies on the layout: a view with this id but of another class throws
            // ClassCastException here, not the missing-view exception.
            ImageView moonIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moonIv == null) {
                break missingId;
            }

            id = R.id.moonPhaseIv;
            ImageView moonPhaseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moonPhaseIv == null) {
                break missingId;
            }

            id = R.id.moonPhaseTv;
            TextView moonPhaseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonPhaseTv == null) {
                break missingId;
            }

            id = R.id.moonriseTv;
            TextView moonriseTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonriseTv == null) {
                break missingId;
            }

            id = R.id.moonsetTv;
            TextView moonsetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonsetTv == null) {
                break missingId;
            }

            id = R.id.moonTransitTv;
            TextView moonTransitTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonTransitTv == null) {
                break missingId;
            }

            id = R.id.moonAgeTv;
            TextView moonAgeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonAgeTv == null) {
                break missingId;
            }

            id = R.id.moonDistanceTv;
            TextView moonDistanceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moonDistanceTv == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded. The root cast requires the panel's
            // root to be a LinearLayout.
            return new IncludeMoonBinding((LinearLayout) rootView, moonPathView, moonIv, moonPhaseIv, moonPhaseTv, moonriseTv, moonsetTv, moonTransitTv, moonAgeTv, moonDistanceTv);
        }
        // Only the first missing view is reported. If moonPhaseTv and moonAgeTv were both absent,
        // the checks stop at moonPhaseTv and the message names its id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
