/*
 * Maps the app's route strings to RouterType constants. Each constant keeps its string in value,
 * and fromValue turns a string back into a constant.
 */
package com.base.models;

/** Holds the app's enums. */
public final class Enums {

public enum RouterType {
    CATEGORY("category"),
    PRODUCT_LIST("product-list"),
    PRODUCT("product"),
    PRODUCT_DETAIL("product-detail"),
    LOGOUT("logout"),
    LOGIN("login"),
    REGISTER("register"),
    CONTACT("contact"),
    /**
     * Constant names and their strings do not always match: USERINFO is "member-info", and COUPONS
     * and MY_COUPONS further down are "voucher-home" and "vouchers".
     */
    USERINFO("member-info"),
    CONTENT("content"),
    ORDERS("orders"),
    CART("cart"),
    /**
     * This constant is also the fallback result of fromValue, so it comes back both for "404" and
     * for any string that matches nothing.
     */
    NOT_FOUND("404"),
    ADDRESS("addresses"),
    PAYMENT("pay-creditcard"),
    FAVORITE("favorites"),
    ORDERDETAILSGUEST("order-detail-guest"),
    ORDER_DETAILS("order-detail"),
    SEARCH("search"),
    RESETPASSWORD("reset-password"),
    CHANGEPASSWORD("change-password"),
    CONTACT_SETTINGS("contact-settings"),
    COLLECTIONS("collections"),
    COLLECTION_DETAIL("collection-detail"),
    COLLECTION_CREATE("create-collection"),
    ADD_PRODUCT_TO_COLLECTION("add-product-to-collection"),
    SUPPORT("support"),
    /**
     * This value uses an underscore where the others use hyphens, so "support-detail" finds
     * nothing and returns NOT_FOUND.
     */
    SUPPORT_DETAIL("support_detail"),
    SHARE("share"),
    RATE("rate"),
    HOME("home"),
    CHAT("live-chat"),
    REMINDER_LIST("reminders"),
    CHANGE_ENDPOINT("change-endpoint"),
    BRANCH("branch"),
    SEARCH_RESULT("search-result"),
    CAMPAIGNS("campaigns"),
    NOTIFICATIONS("notifications"),
    WALLET("wallet"),
    MY_REVIEWS("reviews"),
    STORED_CARDS("stored-cards"),
    ORDER_TRACK("order-track"),
    CREDITS("credits"),
    GUEST_ORDER_TRACK("guest-order-track"),
    ORDER_COMMENT("add-comment"),
    VIDEO_CARD("videocard"),
    FORGOT_PASSWORD("forgot-password"),
    ADDITIONAL_PRODUCTS("additional-products"),
    WHERE_TO_GO("where-to-go"),
    DISCOUNT("discount"),
    CHAT_BRANCH("branch-chat"),
    PRODUCT_CUSTOMIZE("product-customize"),
    IMAGE_CONFIRMATION("image-confirmation"),
    IMAGE_COMPLAINT("customer-complaints"),
    FACEBOOK("facebook"),
    BASKET("basket"),
    SETTINGS("settings"),
    IVR("visual-ivr"),
    SURVEY("evaluation-survey"),
    PRODUCT_COMMENTS("comments"),
    COUPONS("voucher-home"),
    MY_COUPONS("vouchers"),
    LINK_CREATE("link-create"),
    MESSAGES("messages"),
    ACCOUNT("account"),
    REFUND_INFO("refund-info"),
    GIFT_FINDER("gift-finder"),
    UPDATE_ORDER("update-order"),
    UPDATE_ORDER_GUEST("update-guest-order"),
    ORDER_REFUND("order-refund"),
    ORDER_CANCEL("order-cancel"),
    DELIVERY_PROCESS("delivery-survey"),
    CONTENT_TEMPLATE_SHEET("content-template-sheet"),
    SELLER_DEMANDS("seller-demands"),
    ISSUE_DEMANDS("issue-demands"),
    SELLER_DEMANDS_GUEST("seller-demands-guest"),
    ISSUE_DEMANDS_GUEST("issue-demands-guest"),
    ADD_REMINDER("add-reminder"),
    LOYALTY("loyalty"),
    APP_DOWNLOAD("app-download"),
    UPDATE_PASSWORD("update-password"),
    COUPONS_WITH_PARAM("coupons-with-param"),
    MY_COUPONS_BANNER("my-coupons-banner"),
    COLLECTION_DETAIL_WITH_GUID("collection-detail-with-guid"),
    COLLECTION_GUID("collection-guid"),
    PNF("pnf"),
    WHERE_TO_GO_BANNER("where-to-go-banner"),
    BANNER("banner"),
    VIRTUAL_CHAT_GUID("virtual-chat-guid");
    

    /**
     * The route string that fromValue compares against.
     */
    public final String value;

    RouterType(String str) {
        this.value = str;
    }

    // Case-insensitive lookup by route value; unknown values map to NOT_FOUND
    public static RouterType fromValue(String str) {
        // values() returns a fresh copy of the constants array on each call, so each lookup
        // allocates an array and then scans it in declaration order.
        RouterType[] values = values();
        int i = 0;
        while (i < values.length) {
            RouterType enums$RouterType = values[i];
            i++;
            // The whole string is compared, ignoring case. For example "Product-Detail" returns
            // PRODUCT_DETAIL, and "product" returns PRODUCT rather than PRODUCT_LIST. A null
            // argument never matches, so it ends at NOT_FOUND.
            if (enums$RouterType.value.equalsIgnoreCase(str)) {
                return enums$RouterType;
            }
        }
        return NOT_FOUND;
    }
}
}
