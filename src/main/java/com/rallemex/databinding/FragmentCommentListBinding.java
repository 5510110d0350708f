/*
 * Binds the comment list screen's twenty-two required views onto final fields under a
 * CoordinatorLayout root. These run from the app bar, with its collapsing toolbar, product view
 * and rating widgets, down to the comment list, its empty state and the two bottom buttons.
 * inflate builds the tree and always ends in bind. bind searches the root for each ID in the order
 * the fields are declared and throws NullPointerException, via missing, for the first one that is
 * absent. Once constructed, the binding only hands out these references and does no other work.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.shared.view.SimpleProductView;
import com.seltavel.widget.BadgeImageView;

/**
 * View binding of layout/fragment_comment_list.
 */
public final class FragmentCommentListBinding implements ViewBinding {
    /**
     * CoordinatorLayout root. getRoot returns this type and bind casts to it, so the layout's top
     * element must match.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final CollapsingToolbarLayout parentCollapsing;

    /**
     * Stored as found; the binding sets no data on this product view.
     */
    @NonNull
    public final SimpleProductView product;

    @NonNull
    public final LinearLayout llRatingLayout;

    /**
     * The average text and the RatingBar below are separate views, and nothing here keeps them in
     * step.
     */
    @NonNull
    public final TextView averageRate;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView assesmentAndReviewCount;

    @NonNull
    public final RecyclerView ratesRv;

    /**
     * divider2 and divider3 are typed as plain View, so only View methods such as setVisibility
     * are available without a cast.
     */
    @NonNull
    public final View divider2;

    @NonNull
    public final LinearLayout llFilterLayout;

    @NonNull
    public final RecyclerView tagsRv;

    @NonNull
    public final View divider3;

    /**
     * Typed as TextView here, though other bindings use the same R.id.searchView for a
     * CSSearchView. This does not conflict, because each bind searches only its own root.
     */
    @NonNull
    public final TextView searchView;

    @NonNull
    public final LinearLayout llResultTextAndSortButtonLayout;

    @NonNull
    public final TextView resultCount;

    @NonNull
    public final LinearLayout sort;

    @NonNull
    public final BadgeImageView ivSort;

    @NonNull
    public final RecyclerView commentsRv;

    @NonNull
    public final NoDataView noData;

    /**
     * Required container of the two MaterialButtons below; the binding gives separate fields for
     * the container and each button.
     */
    @NonNull
    public final LinearLayout commentCheckoutBtnParent;

    @NonNull
    public final MaterialButton cytaLia;

    @NonNull
    public final MaterialButton addCart;

    /**
     * Private so that instances come only from bind, which ensures every argument is non-null
     * before calling it.
     */
    private FragmentCommentListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout parentCollapsing, @NonNull SimpleProductView product, @NonNull LinearLayout llRatingLayout, @NonNull TextView averageRate, @NonNull RatingBar ratingBar, @NonNull TextView assesmentAndReviewCount, @NonNull RecyclerView ratesRv, @NonNull View divider2, @NonNull LinearLayout llFilterLayout, @NonNull RecyclerView tagsRv, @NonNull View divider3, @NonNull TextView searchView, @NonNull LinearLayout llResultTextAndSortButtonLayout, @NonNull TextView resultCount, @NonNull LinearLayout sort, @NonNull BadgeImageView ivSort, @NonNull RecyclerView commentsRv, @NonNull NoDataView noData, @NonNull LinearLayout commentCheckoutBtnParent, @NonNull MaterialButton cytaLia, @NonNull MaterialButton addCart) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.parentCollapsing = parentCollapsing;
        this.product = product;
        this.llRatingLayout = llRatingLayout;
        this.averageRate = averageRate;
        this.ratingBar = ratingBar;
        this.assesmentAndReviewCount = assesmentAndReviewCount;
        this.ratesRv = ratesRv;
        this.divider2 = divider2;
        this.llFilterLayout = llFilterLayout;
        this.tagsRv = tagsRv;
        this.divider3 = divider3;
        this.searchView = searchView;
        this.llResultTextAndSortButtonLayout = llResultTextAndSortButtonLayout;
        this.resultCount = resultCount;
        this.sort = sort;
        this.ivSort = ivSort;
        this.commentsRv = commentsRv;
        this.noData = noData;
        this.commentCheckoutBtnParent = commentCheckoutBtnParent;
        this.cytaLia = cytaLia;
        this.addCart = addCart;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent; the root stays detached and has no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is handled below by addView rather than by the inflater, so the value returned
        // here is always the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommentListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the ID just tried and
        // missing reports the exact view. For example, if ratesRv is absent, the seven views
        // before it were found, the remaining fourteen are never searched, and the message ends
        // with ratesRv's resource name.
        int id;
        id = R.id.appbar;
        // findViewById searches the root and all its descendants, so views nested inside the app
        // bar or collapsing toolbar are found from the root directly.
        AppBarLayout appbar = rootView.findViewById(id);
        if (appbar == null) {
            throw missing(rootView, id);
        }
        id = R.id.parentCollapsing;
        CollapsingToolbarLayout parentCollapsing = rootView.findViewById(id);
        if (parentCollapsing == null) {
            throw missing(rootView, id);
        }
        id = R.id.product;
        SimpleProductView product = rootView.findViewById(id);
        if (product == null) {
            throw missing(rootView, id);
        }
        id = R.id.llRatingLayout;
        LinearLayout llRatingLayout = rootView.findViewById(id);
        if (llRatingLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.averageRate;
        TextView averageRate = rootView.findViewById(id);
        if (averageRate == null) {
            throw missing(rootView, id);
        }
        id = R.id.ratingBar;
        RatingBar ratingBar = rootView.findViewById(id);
        if (ratingBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.assesmentAndReviewCount;
        TextView assesmentAndReviewCount = rootView.findViewById(id);
        if (assesmentAndReviewCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.ratesRv;
        RecyclerView ratesRv = rootView.findViewById(id);
        if (ratesRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.divider2;
        View divider2 = rootView.findViewById(id);
        if (divider2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.llFilterLayout;
        LinearLayout llFilterLayout = rootView.findViewById(id);
        if (llFilterLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.tagsRv;
        RecyclerView tagsRv = rootView.findViewById(id);
        if (tagsRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.divider3;
        View divider3 = rootView.findViewById(id);
        if (divider3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.searchView;
        TextView searchView = rootView.findViewById(id);
        if (searchView == null) {
            throw missing(rootView, id);
        }
        id = R.id.llResultTextAndSortButtonLayout;
        LinearLayout llResultTextAndSortButtonLayout = rootView.findViewById(id);
        if (llResultTextAndSortButtonLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.resultCount;
        TextView resultCount = rootView.findViewById(id);
        if (resultCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.sort;
        LinearLayout sort = rootView.findViewById(id);
        if (sort == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivSort;
        BadgeImageView ivSort = rootView.findViewById(id);
        if (ivSort == null) {
            throw missing(rootView, id);
        }
        id = R.id.commentsRv;
        RecyclerView commentsRv = rootView.findViewById(id);
        if (commentsRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        id = R.id.commentCheckoutBtnParent;
        LinearLayout commentCheckoutBtnParent = rootView.findViewById(id);
        if (commentCheckoutBtnParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.cytaLia;
        MaterialButton cytaLia = rootView.findViewById(id);
        if (cytaLia == null) {
            throw missing(rootView, id);
        }
        id = R.id.addCart;
        MaterialButton addCart = rootView.findViewById(id);
        if (addCart == null) {
            throw missing(rootView, id);
        }
        // Argument order must match the constructor's parameter list. Several neighbours share a
        // type, such as the three RecyclerViews and the several LinearLayouts, so a swap would
        // still compile but bind the wrong view.
        return new FragmentCommentListBinding((CoordinatorLayout) rootView, appbar, parentCollapsing, product, llRatingLayout, averageRate, ratingBar, assesmentAndReviewCount, ratesRv, divider2, llFilterLayout, tagsRv, divider3, searchView, llResultTextAndSortButtonLayout, resultCount, sort, ivSort, commentsRv, noData, commentCheckoutBtnParent, cytaLia, addCart);
    }

    /**
     * Returns rather than throws the exception, so each call site can write throw and the compiler
     * treats that path as ending. getResourceName yields the view's full resource name for the
     * message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
