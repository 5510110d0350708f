/*
 * Binds the countdown's seven TextViews: the day, hour, minute and second cells and three
 * separators. The layout is a merge layout, so inflate adds its views directly into the given
 * parent, and bind uses that parent as the root. bind looks the ids up from one array whose order
 * matches the constructor's parameters and throws on the first missing id.
 */
package com.rallemex.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/count_down_view (a merge layout): the day, hour, minute and second
 * cells and the three separators between them. Used by com.base.views.CountDownView.
 */
public final class CountDownViewBinding implements ViewBinding {
    /**
     * For this merge layout the root is the parent the views were inflated into, not a view of the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView countDownDay;

    @NonNull
    public final TextView countDownHour;

    @NonNull
    public final TextView countDownMin;

    @NonNull
    public final TextView countDownSec;

    @NonNull
    public final TextView countDownSpace1;

    @NonNull
    public final TextView countDownSpace2;

    @NonNull
    public final TextView countDownSpace3;

    private CountDownViewBinding(@NonNull View rootView, @NonNull TextView countDownDay, @NonNull TextView countDownHour,
            @NonNull TextView countDownMin, @NonNull TextView countDownSec, @NonNull TextView countDownSpace1,
            @NonNull TextView countDownSpace2, @NonNull TextView countDownSpace3) {
        this.rootView = rootView;
        this.countDownDay = countDownDay;
        this.countDownHour = countDownHour;
        this.countDownMin = countDownMin;
        this.countDownSec = countDownSec;
        this.countDownSpace1 = countDownSpace1;
        this.countDownSpace2 = countDownSpace2;
        this.countDownSpace3 = countDownSpace3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The layout is a merge layout, so it is inflated straight into [parent]. */
    @NonNull
    public static CountDownViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent and no attach flag, the inflater attaches the merged views. A merge layout
        // needs this because it has no root of its own.
        inflater.inflate(R.layout.count_down_view, parent);
        // Binding the parent works because the merged children are now its descendants.
        return bind(parent);
    }

    @NonNull
    public static CountDownViewBinding bind(@NonNull View rootView) {
        // Index i fills constructor argument i+1, so views[0] is the day cell and views[6] the
        // third separator. Reordering one list without the other swaps fields.
        int[] ids = {R.id.countDownDay, R.id.countDownHour, R.id.countDownMin, R.id.countDownSec,
                R.id.countDownSpace1, R.id.countDownSpace2, R.id.countDownSpace3};
        TextView[] views = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // The loop stops at the first missing id, and the message names it by its resource
            // name.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // rootView is passed without a cast, so any View holding these children can serve as root.
        return new CountDownViewBinding(rootView, views[0], views[1], views[2], views[3], views[4], views[5], views[6]);
    }
}
