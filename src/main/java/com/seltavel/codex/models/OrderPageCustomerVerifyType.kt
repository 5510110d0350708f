/*
 * Customer verification states for the order page; @Keep keeps the constant names from being
 * stripped or renamed by shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class OrderPageCustomerVerifyType {
    Verified,
    Stranger,
    UnverifiedGuest,
    NeedUpdateApp,
    Unknown
}
