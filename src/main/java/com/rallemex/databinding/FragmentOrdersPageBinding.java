/*
 * Exposes the four children of layout fragment_orders_page under a FrameLayout root: a
 * SwipeRefreshLayout, a RecyclerView, a NoDataView and a ProgressBar. The inflate overloads end in
 * bind. bind looks each child up by ID in that order and throws a NullPointerException naming the
 * first one absent, so every field of a built instance is non-null.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_orders_page.
 */
public final class FragmentOrdersPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView listRv;

    /**
     * NoDataView is a custom view class from com.base.views. The generic findViewById result is
     * cast to it, so a view of a different class under this ID throws ClassCastException.
     */
    @NonNull
    public final NoDataView orderListNoData;

    @NonNull
    public final ProgressBar orderListLoader;

    private FragmentOrdersPageBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView listRv, @NonNull NoDataView orderListNoData, @NonNull ProgressBar orderListLoader) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.listRv = listRv;
        this.orderListNoData = orderListNoData;
        this.orderListLoader = orderListLoader;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrdersPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrdersPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the addView below rather than the inflater. addView needs parent to
        // be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_orders_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrdersPageBinding bind(@NonNull View rootView) {
        // Reusing one id variable keeps the error message in step with the lookup that failed.
        // When several IDs are missing, only the first in this order is reported.
        int id;
        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
        if (swipeRefresh == null) {
            throw missing(rootView, id);
        }
        id = R.id.listRv;
        RecyclerView listRv = rootView.findViewById(id);
        if (listRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.orderListNoData;
        NoDataView orderListNoData = rootView.findViewById(id);
        if (orderListNoData == null) {
            throw missing(rootView, id);
        }
        id = R.id.orderListLoader;
        ProgressBar orderListLoader = rootView.findViewById(id);
        if (orderListLoader == null) {
            throw missing(rootView, id);
        }
        return new FragmentOrdersPageBinding((FrameLayout) rootView, swipeRefresh, listRv, orderListNoData, orderListLoader);
    }

    /**
     * getResourceName supplies the ID's full resource name for the message. It throws
     * Resources.NotFoundException if the ID is unknown.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
