package com.base.helper.apprating

/** What the rate-us information dialog does after an action: close, or open its info part. */
data class ActionResult(val dismiss: Boolean, val showInfo: Boolean)
