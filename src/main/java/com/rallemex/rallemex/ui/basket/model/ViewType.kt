package com.rallemex.rallemex.ui.basket.model

/**
 * Style of a basket message row: INFO in orange, WARNING in red.
 */
enum class ViewType {
    INFO,
    WARNING,
}
