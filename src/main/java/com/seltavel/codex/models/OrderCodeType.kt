package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class OrderCodeType {
    /**
     * Each constant names one of the two order code kinds.
     */
    OrderProductId,
    OrderId
}
