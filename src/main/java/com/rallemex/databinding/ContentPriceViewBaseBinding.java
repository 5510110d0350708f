/*
 * Gives typed access to four TextViews that a merged layout adds to a caller's container. inflate
 * appends them to the parent and binds the parent. bind looks them up in a fixed order and hands
 * the first missing id to missing, which throws.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_price_view_base: the price rows of PriceView (merged into it): current price, old price, discount percent and tag
 */
public final class ContentPriceViewBaseBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView currentPrice;

    @NonNull
    public final TextView oldPrice;

    @NonNull
    public final TextView discountPercent;

    @NonNull
    public final TextView tag;

    private ContentPriceViewBaseBinding(@NonNull View rootView, @NonNull TextView currentPrice, @NonNull TextView oldPrice, @NonNull TextView discountPercent, @NonNull TextView tag) {
        this.rootView = rootView;
        this.currentPrice = currentPrice;
        this.oldPrice = oldPrice;
        this.discountPercent = discountPercent;
        this.tag = tag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentPriceViewBaseBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The two-argument inflate attaches to parent, so the rows become the parent's children,
        // and the parent is what bind receives.
        inflater.inflate(R.layout.content_price_view_base, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentPriceViewBaseBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in field order and stop at the first failure. If both oldPrice and tag
        // were absent, the error would name oldPrice.
        id = R.id.currentPrice;
        TextView currentPrice = rootView.findViewById(id);
        if (currentPrice == null) {
            return missing(rootView, id);
        }
        id = R.id.oldPrice;
        TextView oldPrice = rootView.findViewById(id);
        if (oldPrice == null) {
            return missing(rootView, id);
        }
        id = R.id.discountPercent;
        TextView discountPercent = rootView.findViewById(id);
        if (discountPercent == null) {
            return missing(rootView, id);
        }
        id = R.id.tag;
        TextView tag = rootView.findViewById(id);
        if (tag == null) {
            return missing(rootView, id);
        }
        // No cast here: the root stays a plain View because the rows live in whatever container
        // was passed in.
        return new ContentPriceViewBaseBinding(rootView, currentPrice, oldPrice, discountPercent, tag);
    }

    /**
     * Never returns normally: it always throws. Its binding return type only lets callers write
     * return missing(...) as the last statement of a branch.
     */
    private static ContentPriceViewBaseBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
