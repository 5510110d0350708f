/*
 * Binds the twelve views of the orders page layout to typed fields. These include the app bar and
 * toolbar, the filter and sort buttons, a banner list, the swipe-refresh wrapper, the order list,
 * the empty-state view, the loader and two frame containers. inflate creates the layout and passes
 * its root to bind. bind looks up each id in turn, and at the first absent view it throws the
 * exception that missing builds. The root is a CoordinatorLayout, which is also the type getRoot
 * returns.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_all_orders_page.
 */
public final class FragmentAllOrdersPageBinding implements ViewBinding {
    /**
     * bind casts the incoming view to CoordinatorLayout, so the layout's top element must be of
     * that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout ab;

    @NonNull
    public final Toolbar tb;

    @NonNull
    public final LinearLayout filters;

    @NonNull
    public final MaterialButton filter;

    @NonNull
    public final MaterialButton sort;

    @NonNull
    public final RecyclerView banners;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final RecyclerView listRv;

    @NonNull
    public final NoDataView orderListNoData;

    @NonNull
    public final ProgressBar orderListLoader;

    @NonNull
    public final FrameLayout ordersContent;

    @NonNull
    public final FrameLayout bottomContainer;

    private FragmentAllOrdersPageBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout ab, @NonNull Toolbar tb, @NonNull LinearLayout filters, @NonNull MaterialButton filter, @NonNull MaterialButton sort, @NonNull RecyclerView banners, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView listRv, @NonNull NoDataView orderListNoData, @NonNull ProgressBar orderListLoader, @NonNull FrameLayout ordersContent, @NonNull FrameLayout bottomContainer) {
        this.rootView = rootView;
        this.ab = ab;
        this.tb = tb;
        this.filters = filters;
        this.filter = filter;
        this.sort = sort;
        this.banners = banners;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.listRv = listRv;
        this.orderListNoData = orderListNoData;
        this.orderListLoader = orderListLoader;
        this.ordersContent = ordersContent;
        this.bottomContainer = bottomContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAllOrdersPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAllOrdersPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the layout root is what gets bound; when attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_all_orders_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the field order from ab to bottomContainer, so a layout missing several views
     * reports only the earliest of them.
     */
    @NonNull
    public static FragmentAllOrdersPageBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so the thrown exception can name it.
        int id;
        id = R.id.ab;
        AppBarLayout ab = rootView.findViewById(id);
        if (ab == null) {
            // missing only creates the exception, and the throw happens here, so the compiler sees
            // that the method cannot go past this point.
            throw missing(rootView, id);
        }
        id = R.id.tb;
        Toolbar tb = rootView.findViewById(id);
        if (tb == null) {
            throw missing(rootView, id);
        }
        id = R.id.filters;
        LinearLayout filters = rootView.findViewById(id);
        if (filters == null) {
            throw missing(rootView, id);
        }
        id = R.id.filter;
        MaterialButton filter = rootView.findViewById(id);
        if (filter == null) {
            throw missing(rootView, id);
        }
        id = R.id.sort;
        MaterialButton sort = rootView.findViewById(id);
        if (sort == null) {
            throw missing(rootView, id);
        }
        id = R.id.banners;
        RecyclerView banners = rootView.findViewById(id);
        if (banners == null) {
            throw missing(rootView, id);
        }
        id = R.id.swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
        if (swipeRefreshLayout == null) {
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
        id = R.id.ordersContent;
        FrameLayout ordersContent = rootView.findViewById(id);
        if (ordersContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.bottomContainer;
        FrameLayout bottomContainer = rootView.findViewById(id);
        if (bottomContainer == null) {
            throw missing(rootView, id);
        }
        // Reached only when all twelve lookups found a view.
        return new FragmentAllOrdersPageBinding((CoordinatorLayout) rootView, ab, tb, filters, filter, sort, banners, swipeRefreshLayout, listRv, orderListNoData, orderListLoader, ordersContent, bottomContainer);
    }

    /**
     * Returns the exception instead of throwing it, so each check in bind can use a plain throw.
     * The message ends in the resource name, for example ":id/listRv" when listRv is absent.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
