package com.base.helper.apprating

/** A comment written in the rate-us information dialog, with the page type it was written on. */
data class RateUsComment(val text: String, val type: String)
