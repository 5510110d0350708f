/*
 * Binds layout layout_coupon_small into a parent that the caller supplies. inflate adds the
 * layout's views to parent and then binds parent itself as the root. bind looks up six views in
 * field order. At the first one absent it calls missing, which throws a NullPointerException
 * naming the id.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.coupon.component.CouponStatusButton;

/**
 * View binding of layout/layout_coupon_small: the small coupon card: discount, condition, date, the audience text, the collected stamp and the status button.
 */
public final class LayoutCouponSmallBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvCouponDiscount;

    @NonNull
    public final TextView tvCouponCondition;

    @NonNull
    public final TextView tvCouponDate;

    @NonNull
    public final TextView specificAudienceText;

    @NonNull
    public final ImageView imgCouponCollectedStamp;

    @NonNull
    public final CouponStatusButton btnStatus;

    private LayoutCouponSmallBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCouponDiscount, @NonNull TextView tvCouponCondition, @NonNull TextView tvCouponDate, @NonNull TextView specificAudienceText, @NonNull ImageView imgCouponCollectedStamp, @NonNull CouponStatusButton btnStatus) {
        this.rootView = rootView;
        this.tvCouponDiscount = tvCouponDiscount;
        this.tvCouponCondition = tvCouponCondition;
        this.tvCouponDate = tvCouponDate;
        this.specificAudienceText = specificAudienceText;
        this.imgCouponCollectedStamp = imgCouponCollectedStamp;
        this.btnStatus = btnStatus;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCouponSmallBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null argument at run time. This check therefore
        // fails early with the message "parent" instead of failing inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the inflated views end up under parent
        // and can be found from it.
        inflater.inflate(R.layout.layout_coupon_small, parent);
        // Because parent is bound rather than the inflated view, parent must be a FrameLayout;
        // bind casts its argument to that type.
        return bind(parent);
    }

    @NonNull
    public static LayoutCouponSmallBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvCouponDiscount;
        TextView tvCouponDiscount = rootView.findViewById(id);
        if (tvCouponDiscount == null) {
            // missing never returns normally; its return type only lets each branch end with
            // return.
            return missing(rootView, id);
        }
        id = R.id.tvCouponCondition;
        TextView tvCouponCondition = rootView.findViewById(id);
        if (tvCouponCondition == null) {
            return missing(rootView, id);
        }
        id = R.id.tvCouponDate;
        TextView tvCouponDate = rootView.findViewById(id);
        if (tvCouponDate == null) {
            return missing(rootView, id);
        }
        id = R.id.specificAudienceText;
        TextView specificAudienceText = rootView.findViewById(id);
        if (specificAudienceText == null) {
            return missing(rootView, id);
        }
        id = R.id.imgCouponCollectedStamp;
        ImageView imgCouponCollectedStamp = rootView.findViewById(id);
        if (imgCouponCollectedStamp == null) {
            return missing(rootView, id);
        }
        id = R.id.btnStatus;
        CouponStatusButton btnStatus = rootView.findViewById(id);
        if (btnStatus == null) {
            return missing(rootView, id);
        }
        // Lookups follow field order. If, say, btnStatus is absent, the first five lookups succeed
        // and the message names btnStatus.
        return new LayoutCouponSmallBinding((FrameLayout) rootView, tvCouponDiscount, tvCouponCondition, tvCouponDate, specificAudienceText, imgCouponCollectedStamp, btnStatus);
    }

    private static LayoutCouponSmallBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
