/*
 * Holds one order-date option with a name, a selection flag and an integer value; `@Keep` keeps it
 * from being stripped by code shrinking.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class
OrderDateType (
    val name: String?,
    val selected: Boolean?,
    val value: Int?
        )
