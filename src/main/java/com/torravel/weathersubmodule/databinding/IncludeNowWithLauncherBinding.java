/*
 * Holds typed references to the views of layout include_now_with_launcher: a location label, a
 * launcher button, two ImageViews and nine TextViews for the current conditions. The inflate
 * overloads build the tree and pass its root to bind. bind resolves the twelve children by id in
 * field order and throws on the first absent one. The fields are public and final, and each is set
 * once by the private constructor.
 */
package com.torravel.weathersubmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torravel.weathersubmodule.R;

/** View binding for layout include_now_with_launcher. */
public final class IncludeNowWithLauncherBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nowLocationTv;

    @NonNull
    public final Button nowAppLauncherBtn;

    @NonNull
    public final ImageView nowIconIv;

    @NonNull
    public final TextView nowSummaryTv;

    @NonNull
    public final TextView nowTemperatureTv;

    @NonNull
    public final TextView nowFeltTemperatureTv;

    @NonNull
    public final TextView nowHumidityTv;

    @NonNull
    public final TextView nowWindSpeedTv;

    @NonNull
    public final TextView nowWindBearingTv;

    @NonNull
    public final TextView nowPressureTv;

    @NonNull
    public final ImageView nowPrecipitationIntensistyIv;

    @NonNull
    public final TextView nowPrecipitationIntensityTv;

    /**
     * Only bind calls this, so a binding never holds a null reference; the parameter order must
     * match the argument order in bind.
     */
    private IncludeNowWithLauncherBinding(@NonNull LinearLayout rootView, @NonNull TextView nowLocationTv, @NonNull Button nowAppLauncherBtn, @NonNull ImageView nowIconIv, @NonNull TextView nowSummaryTv, @NonNull TextView nowTemperatureTv, @NonNull TextView nowFeltTemperatureTv, @NonNull TextView nowHumidityTv, @NonNull TextView nowWindSpeedTv, @NonNull TextView nowWindBearingTv, @NonNull TextView nowPressureTv, @NonNull ImageView nowPrecipitationIntensistyIv, @NonNull TextView nowPrecipitationIntensityTv) {
        this.rootView = rootView;
        this.nowLocationTv = nowLocationTv;
        this.nowAppLauncherBtn = nowAppLauncherBtn;
        this.nowIconIv = nowIconIv;
        this.nowSummaryTv = nowSummaryTv;
        this.nowTemperatureTv = nowTemperatureTv;
        this.nowFeltTemperatureTv = nowFeltTemperatureTv;
        this.nowHumidityTv = nowHumidityTv;
        this.nowWindSpeedTv = nowWindSpeedTv;
        this.nowWindBearingTv = nowWindBearingTv;
        this.nowPressureTv = nowPressureTv;
        this.nowPrecipitationIntensistyIv = nowPrecipitationIntensistyIv;
        this.nowPrecipitationIntensityTv = nowPrecipitationIntensityTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNowWithLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNowWithLauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false keeps the layout root as the returned view. The
        // manual addView then attaches it when requested, which throws if attachToParent is true
        // and parent is null.
        View root = inflater.inflate(R.layout.include_now_with_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeNowWithLauncherBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the exception after the block reports the id that failed.
        int id;
        // Each lookup must succeed before the next one runs. For example, with nowHumidityTv
        // absent, the five views before it are found, the search stops, and the six after it are
        // never looked up.
        missingId: {
            id = R.id.nowLocationTv;
            TextView nowLocationTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowLocationTv == null) {
                break missingId;
            }

            id = R.id.nowAppLauncherBtn;
            Button nowAppLauncherBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nowAppLauncherBtn == null) {
                break missingId;
            }

            id = R.id.nowIconIv;
            ImageView nowIconIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nowIconIv == null) {
                break missingId;
            }

            id = R.id.nowSummaryTv;
            TextView nowSummaryTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowSummaryTv == null) {
                break missingId;
            }

            id = R.id.nowTemperatureTv;
            TextView nowTemperatureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowTemperatureTv == null) {
                break missingId;
            }

            id = R.id.nowFeltTemperatureTv;
            TextView nowFeltTemperatureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowFeltTemperatureTv == null) {
                break missingId;
            }

            id = R.id.nowHumidityTv;
            TextView nowHumidityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowHumidityTv == null) {
                break missingId;
            }

            id = R.id.nowWindSpeedTv;
            TextView nowWindSpeedTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowWindSpeedTv == null) {
                break missingId;
            }

            id = R.id.nowWindBearingTv;
            TextView nowWindBearingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowWindBearingTv == null) {
                break missingId;
            }

            id = R.id.nowPressureTv;
            TextView nowPressureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowPressureTv == null) {
                break missingId;
            }

            // The field and id names are used exactly as the layout declares them; the cast
            // requires that view to be an ImageView.
            id = R.id.nowPrecipitationIntensistyIv;
            ImageView nowPrecipitationIntensistyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nowPrecipitationIntensistyIv == null) {
                break missingId;
            }

            id = R.id.nowPrecipitationIntensityTv;
            TextView nowPrecipitationIntensityTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nowPrecipitationIntensityTv == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null. The cast of the root
            // requires the layout's top view to be a LinearLayout.
            return new IncludeNowWithLauncherBinding((LinearLayout) rootView, nowLocationTv, nowAppLauncherBtn, nowIconIv, nowSummaryTv, nowTemperatureTv, nowFeltTemperatureTv, nowHumidityTv, nowWindSpeedTv, nowWindBearingTv, nowPressureTv, nowPrecipitationIntensistyIv, nowPrecipitationIntensityTv);
        }
        // getResourceName turns the numeric id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
