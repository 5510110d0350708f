/*
 * Holds typed references to the five views of the coupon error dialog. These are the close icon,
 * the message, two price texts and the continue button. inflate builds the layout and passes its
 * root to bind. bind looks each view up by id, and the first one it cannot find makes missing
 * throw. The constructor is private, so a successfully built instance always has all five
 * references set.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/dialog_coupon_error: the dialog shown when an applied coupon changed the total: the message, the old and new totals, close and continue-to-pay buttons.
 */
public final class DialogCouponErrorBinding implements ViewBinding {
    /**
     * Root returned by getRoot; bind casts the incoming view to LinearLayout, so the layout's top
     * element must be of that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView oldTotalPrice;

    @NonNull
    public final TextView newPrice;

    @NonNull
    public final Button btnContPay;

    private DialogCouponErrorBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView message, @NonNull TextView oldTotalPrice, @NonNull TextView newPrice, @NonNull Button btnContPay) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.message = message;
        this.oldTotalPrice = oldTotalPrice;
        this.newPrice = newPrice;
        this.btnContPay = btnContPay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCouponErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root gets no LayoutParams from the layout
        // file's layout_* attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCouponErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here; attaching is handled below so that the
        // layout root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.dialog_coupon_error, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks views up in the order closeButton, message, oldTotalPrice, newPrice, btnContPay; if,
     * say, oldTotalPrice and newPrice are both absent, only oldTotalPrice is reported.
     */
    @NonNull
    public static DialogCouponErrorBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.closeButton;
        ImageView closeButton = rootView.findViewById(id);
        if (closeButton == null) {
            return missing(rootView, id);
        }
        id = R.id.message;
        TextView message = rootView.findViewById(id);
        if (message == null) {
            return missing(rootView, id);
        }
        id = R.id.oldTotalPrice;
        TextView oldTotalPrice = rootView.findViewById(id);
        if (oldTotalPrice == null) {
            return missing(rootView, id);
        }
        id = R.id.newPrice;
        TextView newPrice = rootView.findViewById(id);
        if (newPrice == null) {
            return missing(rootView, id);
        }
        id = R.id.btnContPay;
        Button btnContPay = rootView.findViewById(id);
        if (btnContPay == null) {
            return missing(rootView, id);
        }
        // Only reached once all five lookups returned a view.
        return new DialogCouponErrorBinding((LinearLayout) rootView, closeButton, message, oldTotalPrice, newPrice, btnContPay);
    }

    /**
     * Never returns normally; it converts the numeric id to its resource name and throws.
     */
    private static DialogCouponErrorBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
