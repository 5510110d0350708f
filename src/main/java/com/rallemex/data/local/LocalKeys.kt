package com.rallemex.data.local

/**
 * The stored-preference keys, each with the preference name it is saved under. Names used by
 * different parts of the app for one preference share its key; the first of them is the one
 * reported to change listeners.
 */
enum class LocalKeys(val key: String) {
    NOT_FOUND(""),
    CS_API_TOKEN("Token"),
    TOKEN("Token"),
    SWITCH_STATUS("SwitchStatus"),
    CS_SWITCH_STATUS("SwitchStatus"),
    CustomerIdentifier("CustomerIdentifier"),
    CUSTOMER_IDENTIFIER("CustomerIdentifier"),
    CS_CUSTOMER_ID("CustomerId"),
    USERNAME("Username"),
    CUSTOMER_EMAIL("CustomerEmail"),
    CS_BASKET_TOKEN("basketToken"),
    CS_USER_HAS_WALLET("UserHasWallet"),
    CS_LOCATION("Location"),
    CS_USER_LEGAL_PERM("UserLegalPermissionConfirmed"),
    CS_GUEST_LEGAL_PERM("GuestLegalPermissionConfirmed"),
    CS_VISITED_ADVERT_PRODUCT("VisitedAdvertProduct"),
    CS_SEARCH_HISTORY("SearchHistory"),
    CS_RESOURCES("Resources"),
    CS_CUSTOMIZE_LAST_IMAGE("CustomizeLastImage"),
    ORDER_DETAIL_GIFT_DIARY_SHOWN_ORDERS("OrderDetailGiftDiaryShownOrders"),
    ;

    /** The preference name, for the callers that read it as a call. */
    fun key(): String = key
}
