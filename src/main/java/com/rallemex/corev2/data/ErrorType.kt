package com.rallemex.corev2.data

/**
 * 800 to 802 lie outside the HTTP status range of 100–599.
 */
enum class ErrorType(val type: Int) {
    ALERT_SUCCESS(800),
    ALERT_FAILED(801),
    CART_POPUP_ERROR(802);

    val code: Int get() = type
}
