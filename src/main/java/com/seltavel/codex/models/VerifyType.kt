package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * code does not follow declaration order. Refund is second but has code 8. Look up by code, not by
 * position.
 */
@Parcelize
@Keep
enum class VerifyType(val code: Int) : Parcelable {
    Account(1),
    Refund(8),
    Cancel(7),
    Other(2),
    OrderUpdate(6),
    GuestOrderTracking(5),
    // Named by the demand screen (BrareVanConsumer); their codes are the two the list leaves free.
    SellerRequest(3),
    IssueDemand(4)
}
