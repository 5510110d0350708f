/*
 * Maps two order outcomes, cancelled and returned, to fixed integers.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class SegmentOrderType(val value: Int) {
    PRODUCT_CANCELLED(2),PRODUCT_RETURNED(3)
}
