/*
 * Binds an order row made of four network image views, a text for extra images, and texts for
 * date, price, product count and two status values. bind checks all ten children in declaration
 * order and throws on the first one absent, so a returned binding has every field set. The binding
 * only holds the references; it sets no text, image or visibility itself.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_order_images: an order row: up to four item images with a more indicator, date, total price, item count and status.
 */
public final class ListItemOrderImagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The four image slots are separate fields rather than an array, so code filling them by
     * position has to map index 0 to img1 through index 3 to img4 itself.
     */
    @NonNull
    public final NetworkImageView img1;
    @NonNull
    public final NetworkImageView img2;
    @NonNull
    public final NetworkImageView img3;
    @NonNull
    public final NetworkImageView img4;
    /**
     * imgMore is assigned as a TextView, so the layout view with this ID must be a TextView or a
     * subclass.
     */
    @NonNull
    public final TextView imgMore;
    @NonNull
    public final TextView orderDate;
    @NonNull
    public final TextView orderPrice;
    @NonNull
    public final TextView productCount;
    /**
     * orderStatus and orderStatusText are two separate TextViews looked up under different IDs,
     * and each is required.
     */
    @NonNull
    public final TextView orderStatus;
    @NonNull
    public final TextView orderStatusText;

    private ListItemOrderImagesBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView img1, @NonNull NetworkImageView img2, @NonNull NetworkImageView img3, @NonNull NetworkImageView img4, @NonNull TextView imgMore, @NonNull TextView orderDate, @NonNull TextView orderPrice, @NonNull TextView productCount, @NonNull TextView orderStatus, @NonNull TextView orderStatusText) {
        this.rootView = rootView;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.img4 = img4;
        this.imgMore = imgMore;
        this.orderDate = orderDate;
        this.orderPrice = orderPrice;
        this.productCount = productCount;
        this.orderStatus = orderStatus;
        this.orderStatusText = orderStatusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemOrderImagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemOrderImagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the row layout params from it, while the flag decides whether the
        // row is added now. With a true flag, parent must be non-null.
        View root = inflater.inflate(R.layout.list_item_order_images, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemOrderImagesBinding bind(@NonNull View rootView) {
        // The single id variable is overwritten before each lookup, so the message carries the
        // failing ID. For example, a layout without img3 throws naming img3 after img1 and img2
        // were found, and the seven later views are never searched.
        int id;
        id = R.id.img1;
        NetworkImageView img1 = rootView.findViewById(id);
        if (img1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.img2;
        NetworkImageView img2 = rootView.findViewById(id);
        if (img2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.img3;
        NetworkImageView img3 = rootView.findViewById(id);
        if (img3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.img4;
        NetworkImageView img4 = rootView.findViewById(id);
        if (img4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.imgMore;
        TextView imgMore = rootView.findViewById(id);
        if (imgMore == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderDate;
        TextView orderDate = rootView.findViewById(id);
        if (orderDate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderPrice;
        TextView orderPrice = rootView.findViewById(id);
        if (orderPrice == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.productCount;
        TextView productCount = rootView.findViewById(id);
        if (productCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderStatus;
        TextView orderStatus = rootView.findViewById(id);
        if (orderStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderStatusText;
        TextView orderStatusText = rootView.findViewById(id);
        if (orderStatusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root cast comes only after all ten lookups, so a layout whose root is not a
        // LinearLayout fails here with ClassCastException rather than NullPointerException.
        return new ListItemOrderImagesBinding((LinearLayout) rootView, img1, img2, img3, img4, imgMore, orderDate, orderPrice, productCount, orderStatus, orderStatusText);
    }
}
