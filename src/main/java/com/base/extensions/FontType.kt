package com.base.extensions

/**
 * The app's text weights, as annotated texts name them ("font=<value>" in a span annotation).
 */
enum class FontType(val value: String) {
    REGULAR("regular"),
    SEMI_BOLD("semibold"),
    BOLD("bold"),
}
