/*
 * Carries the fourteen views of a seller coupon row as public final fields beside its
 * ConstraintLayout root. They run from the status button and three product slots to the price and
 * seller texts. Binding happens outside this class: the public constructor is the only way to
 * build it, so a caller looks every view up and passes it in.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.base.views.CouponProductItemView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.coupon.component.CouponStatusButton;
import com.seltavel.widget.StrikeLineView;

/**
 * View binding of layout/list_item_coupons_seller_coupon: one seller coupon row. CouponListAdapter
 * looks the views up and builds it.
 */
public final class SellerCouponBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CouponStatusButton btnCouponStatus;
    /**
     * Three product slots at fixed positions 0 to 2; the binding holds no list of them, so code
     * filling them addresses each field by name.
     */
    @NonNull
    public final CouponProductItemView couponProduct0;
    @NonNull
    public final CouponProductItemView couponProduct1;
    @NonNull
    public final CouponProductItemView couponProduct2;
    @NonNull
    public final NetworkImageView imgProductImage;
    @NonNull
    public final NetworkImageView imgSellerImage;
    @NonNull
    public final LinearLayout lnrLytProducts;
    @NonNull
    public final TextView tvCouponAmount;
    @NonNull
    public final TextView tvCouponCategory;
    @NonNull
    public final TextView tvCouponInfo;
    @NonNull
    public final TextView tvProductName;
    /**
     * Named like the text views but typed StrikeLineView rather than TextView, so code that treats
     * the tv fields alike must use that type for this one.
     */
    @NonNull
    public final StrikeLineView tvProductOldPrice;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvSellerName;

    public SellerCouponBinding(@NonNull ConstraintLayout rootView, @NonNull CouponStatusButton btnCouponStatus,
            @NonNull CouponProductItemView couponProduct0, @NonNull CouponProductItemView couponProduct1,
            @NonNull CouponProductItemView couponProduct2, @NonNull NetworkImageView imgProductImage,
            @NonNull NetworkImageView imgSellerImage, @NonNull LinearLayout lnrLytProducts,
            @NonNull TextView tvCouponAmount, @NonNull TextView tvCouponCategory, @NonNull TextView tvCouponInfo,
            @NonNull TextView tvProductName, @NonNull StrikeLineView tvProductOldPrice,
            @NonNull TextView tvProductPrice, @NonNull TextView tvSellerName) {
        this.rootView = rootView;
        this.btnCouponStatus = btnCouponStatus;
        this.couponProduct0 = couponProduct0;
        this.couponProduct1 = couponProduct1;
        this.couponProduct2 = couponProduct2;
        this.imgProductImage = imgProductImage;
        this.imgSellerImage = imgSellerImage;
        this.lnrLytProducts = lnrLytProducts;
        this.tvCouponAmount = tvCouponAmount;
        this.tvCouponCategory = tvCouponCategory;
        this.tvCouponInfo = tvCouponInfo;
        this.tvProductName = tvProductName;
        this.tvProductOldPrice = tvProductOldPrice;
        this.tvProductPrice = tvProductPrice;
        this.tvSellerName = tvSellerName;
    }

    /**
     * Returns ConstraintLayout through a covariant override of ViewBinding.getRoot, so callers
     * need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
