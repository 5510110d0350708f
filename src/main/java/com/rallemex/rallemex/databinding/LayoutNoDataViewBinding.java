/*
 * Binds the four children of the no-data view, found by id in a view tree that already exists.
 * There is no inflate, so the caller must have inflated the layout first. bind checks body, title,
 * button and icon in that order and throws on the first one missing. It then casts each found view
 * to its field's type.
 */
package com.rallemex.rallemex.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_no_data_view: the body text (first), title (second), button
 * (third) and icon (fourth) of com.base.views.NoDataView.
 */
public final class LayoutNoDataViewBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind accepts a root of any type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView first;

    @NonNull
    public final TextView second;

    @NonNull
    public final MaterialButton third;

    @NonNull
    public final AppCompatImageView fourth;

    private LayoutNoDataViewBinding(@NonNull View rootView, @NonNull TextView first, @NonNull TextView second,
            @NonNull MaterialButton third, @NonNull AppCompatImageView fourth) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNoDataViewBinding bind(@NonNull View rootView) {
        // Array order matches the fields: body goes to first, title to second, button to third and
        // icon to fourth.
        int[] ids = {R.id.body, R.id.title, R.id.button, R.id.icon};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = rootView.findViewById(ids[i]);
            // A missing id throws a NullPointerException naming it, before any cast is tried.
            if (views[i] == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
        }
        // A child with the right id but another type fails here with ClassCastException, for
        // example an icon that is not an AppCompatImageView.
        return new LayoutNoDataViewBinding(rootView, (TextView) views[0], (TextView) views[1],
                (MaterialButton) views[2], (AppCompatImageView) views[3]);
    }
}
