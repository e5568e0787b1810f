/*
 * Binds the list_item_next_hours layout: a ConstraintLayout root with one ImageView, three
 * TextViews, one LinearLayout and four Guidelines. inflate creates the view and passes its root to
 * bind, which looks up the nine children in field order. If every lookup succeeds, bind returns a
 * binding whose final fields all hold non-null views. Otherwise it throws a NullPointerException
 * naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.torravel.weathersubmodule.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListItemNextHoursBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final LinearLayout detailsRow;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final Guideline guidelineFirst;

    @NonNull
    public final Guideline guidelineSecond;

    @NonNull
    public final Guideline guidelineThird;

    /**
     * Only bind calls this. timeText, firstText and secondText share a type, as do the four
     * Guidelines, so a reordering of the arguments in bind would still compile but would bind
     * fields to the wrong views.
     */
    private ListItemNextHoursBinding(@NonNull ConstraintLayout rootLayout, @NonNull Guideline startGuideline,
            @NonNull ImageView iconView, @NonNull TextView timeText, @NonNull LinearLayout detailsRow,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull Guideline guidelineFirst,
            @NonNull Guideline guidelineSecond, @NonNull Guideline guidelineThird) {
        this.rootLayout = rootLayout;
        this.startGuideline = startGuideline;
        this.iconView = iconView;
        this.timeText = timeText;
        this.detailsRow = detailsRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.guidelineFirst = guidelineFirst;
        this.guidelineSecond = guidelineSecond;
        this.guidelineThird = guidelineThird;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListItemNextHoursBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the returned root carries no
        // parent-specific layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemNextHoursBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false, so the inflater returns the row root. The parent only supplies layout
        // params, and attaching happens through addView.
        View root = inflater.inflate(R.layout.list_item_next_hours, parent, false);
        // With attachToParent true, parent must be non-null for addView.
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemNextHoursBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after a break, it names the view that was not
        // found.
        int id;
        missingId:
        {
            id = R.id.startGuideline;
            // findChildViewById searches beneath rootView and returns null when no descendant has
            // the id. Each null leads to the error path after the block.
            Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(startGuideline == null) {
                break missingId;
            }

            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if(iconView == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(timeText == null) {
                break missingId;
            }

            id = R.id.detailsRow;
            LinearLayout detailsRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if(detailsRow == null) {
                break missingId;
            }

            // firstText is looked up after detailsRow, so if both detailsRow and firstText are
            // missing, the message names detailsRow.
            id = R.id.firstText;
            TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(secondText == null) {
                break missingId;
            }

            id = R.id.guidelineFirst;
            Guideline guidelineFirst = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineFirst == null) {
                break missingId;
            }

            id = R.id.guidelineSecond;
            Guideline guidelineSecond = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineSecond == null) {
                break missingId;
            }

            id = R.id.guidelineThird;
            Guideline guidelineThird = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if(guidelineThird == null) {
                break missingId;
            }

            // Reached only when all nine lookups found a view. rootView must be a ConstraintLayout
            // for the cast.
            return new ListItemNextHoursBinding((ConstraintLayout) rootView, startGuideline, iconView, timeText,
                    detailsRow, firstText, secondText, guidelineFirst, guidelineSecond, guidelineThird);
        }
        // The message appends the id's resource name, in package:type/entry form, to the fixed
        // prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
