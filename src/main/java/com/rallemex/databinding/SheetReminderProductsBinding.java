/*
 * Binds sheet_reminder_products, the largest sheet here. It exposes eleven child views under a
 * LinearLayout root: a pastOrder row with image, productName and orderDate, a bannerDivider,
 * subHeaderText and banner, a productsTitle with the products RecyclerView, a loader ProgressBar
 * and a send MaterialButton. The inflate overloads build the tree and call bind. bind resolves
 * every ID in field order before constructing anything, so a binding exists only when all eleven
 * views were found with the declared types.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_reminder_products.
 */
public final class SheetReminderProductsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed LinearLayout. A view of another class under this ID fails the assignment in bind with
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout pastOrder;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView orderDate;

    /**
     * Declared as plain View, so any view class with this ID satisfies bind.
     */
    @NonNull
    public final View bannerDivider;

    @NonNull
    public final TextView subHeaderText;

    @NonNull
    public final ImageView banner;

    @NonNull
    public final TextView productsTitle;

    @NonNull
    public final RecyclerView products;

    /**
     * Typed ProgressBar. The layout must hold a ProgressBar or a subclass under this ID.
     */
    @NonNull
    public final ProgressBar loader;

    @NonNull
    public final MaterialButton send;

    private SheetReminderProductsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pastOrder, @NonNull ImageView image, @NonNull TextView productName, @NonNull TextView orderDate, @NonNull View bannerDivider, @NonNull TextView subHeaderText, @NonNull ImageView banner, @NonNull TextView productsTitle, @NonNull RecyclerView products, @NonNull ProgressBar loader, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.pastOrder = pastOrder;
        this.image = image;
        this.productName = productName;
        this.orderDate = orderDate;
        this.bannerDivider = bannerDivider;
        this.subHeaderText = subHeaderText;
        this.banner = banner;
        this.productsTitle = productsTitle;
        this.products = products;
        this.loader = loader;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetReminderProductsBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetReminderProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the layout root, which bind needs. The parent only
        // lends layout params. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_reminder_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetReminderProductsBinding bind(@NonNull View rootView) {
        // All eleven lookups run in field order, and the first null throws. For example, if
        // orderDate is missing, pastOrder, image and productName were found, but bannerDivider
        // onward is never searched.
        int id;
        id = R.id.pastOrder;
        // findViewById's generic result is cast to the declared type here and in each step below.
        // A wrong class under an ID throws ClassCastException instead of reaching the null check.
        LinearLayout pastOrder = rootView.findViewById(id);
        if (pastOrder == null) {
            // missing returns the exception. Throwing it here ends the path, so the compiler needs
            // no dummy return.
            throw missing(rootView, id);
        }
        id = R.id.image;
        ImageView image = rootView.findViewById(id);
        if (image == null) {
            throw missing(rootView, id);
        }
        id = R.id.productName;
        TextView productName = rootView.findViewById(id);
        if (productName == null) {
            throw missing(rootView, id);
        }
        id = R.id.orderDate;
        TextView orderDate = rootView.findViewById(id);
        if (orderDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.bannerDivider;
        View bannerDivider = rootView.findViewById(id);
        if (bannerDivider == null) {
            throw missing(rootView, id);
        }
        id = R.id.subHeaderText;
        TextView subHeaderText = rootView.findViewById(id);
        if (subHeaderText == null) {
            throw missing(rootView, id);
        }
        id = R.id.banner;
        ImageView banner = rootView.findViewById(id);
        if (banner == null) {
            throw missing(rootView, id);
        }
        id = R.id.productsTitle;
        TextView productsTitle = rootView.findViewById(id);
        if (productsTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.products;
        // The search covers the whole subtree under rootView, so these IDs may sit at any depth in
        // the layout.
        RecyclerView products = rootView.findViewById(id);
        if (products == null) {
            throw missing(rootView, id);
        }
        id = R.id.loader;
        ProgressBar loader = rootView.findViewById(id);
        if (loader == null) {
            throw missing(rootView, id);
        }
        id = R.id.send;
        MaterialButton send = rootView.findViewById(id);
        if (send == null) {
            throw missing(rootView, id);
        }
        // Requires the root given to bind to be a LinearLayout, or this cast throws
        // ClassCastException.
        return new SheetReminderProductsBinding((LinearLayout) rootView, pastOrder, image, productName, orderDate, bannerDivider, subHeaderText, banner, productsTitle, products, loader, send);
    }

    /**
     * Builds, without throwing, a NullPointerException whose message is the fixed prefix plus the
     * ID's resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
