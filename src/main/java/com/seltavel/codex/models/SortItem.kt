/*
 * Parcelable sort option whose isSelected is mutable, so a selection can be toggled in place.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SortItem(
        val id: Int,
        val name: String,
        var isSelected: Boolean,
        val toolTipText: String? = null
) : Parcelable
