/*
 * Holds three view-type ids for the coupon list; all three are set to 0.
 */
package app.coupons2;

public abstract class CouponViewTypes {
    public static final int FOOTER_TYPE = 0;
    public static final int HEADER_TYPE = 0;
    public static final int ITEM_TYPE = 0;
}
