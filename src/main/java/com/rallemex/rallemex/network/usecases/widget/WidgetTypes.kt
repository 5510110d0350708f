package com.rallemex.rallemex.network.usecases.widget

/**
 * Where a product widget takes its codes from: the customer's own last visits (DEFAULT) or codes
 * the caller passes (EXTERNAL).
 */
enum class WidgetTypes {
    DEFAULT,
    EXTERNAL,
}
