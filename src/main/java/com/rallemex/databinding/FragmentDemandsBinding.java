/*
 * Binds a FrameLayout layout that holds a RecyclerView and a NoDataView. inflate inflates without
 * attaching, adds the root to the parent only when asked, and passes it to bind. bind finds both
 * views by id and throws a NullPointerException, built by missing, that names the first id it
 * cannot find.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_demands.
 */
public final class FragmentDemandsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final NoDataView noData;

    /**
     * Private: bind is the only path in, and it first checks that both views exist.
     */
    private FragmentDemandsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv, @NonNull NoDataView noData) {
        this.rootView = rootView;
        this.rv = rv;
        this.noData = noData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDemandsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDemandsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here on purpose, so the returned view is the layout root; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_demands, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDemandsBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            // throw is written here because missing only builds the exception, which lets the
            // compiler see that this branch ends.
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        // ClassCastException if the given root is not a FrameLayout.
        return new FragmentDemandsBinding((FrameLayout) rootView, rv, noData);
    }

    /**
     * Returns rather than throws; the message adds the full resource name, for example
     * "package:id/rv" when the list is absent.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
