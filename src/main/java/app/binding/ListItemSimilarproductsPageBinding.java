/*
 * Holds the root LinearLayout of one similar products page with its RecyclerView and
 * MaterialButton. It builds that holder either by inflating the layout or by binding a view that
 * is already inflated. inflate always goes through bind, so both paths share the same
 * required-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_similarproducts_page: one page of the similar products sheet,
 * its list and the button shown under the reviews.
 */
public final class ListItemSimilarproductsPageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final MaterialButton buy;

    private ListItemSimilarproductsPageBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull MaterialButton buy) {
        this.rootView = rootView;
        this.rv = rv;
        this.buy = buy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemSimilarproductsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false lets the inflater take layout params from the
        // parent without attaching the view. Attaching happens afterwards and only on request, so
        // parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.list_item_similarproducts_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemSimilarproductsPageBinding bind(@NonNull View rootView) {
        RecyclerView rv = rootView.findViewById(R.id.rv);
        MaterialButton buy = rootView.findViewById(R.id.buy);
        // One combined check covers both views; if both are absent, the message names rv, because
        // rv is tested first.
        if (rv == null || buy == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(rv == null ? R.id.rv : R.id.buy));
        }
        // The root is cast to LinearLayout, so binding a view of any other type fails with a
        // ClassCastException.
        return new ListItemSimilarproductsPageBinding((LinearLayout) rootView, rv, buy);
    }
}
