/*
 * Parcelable extra item with image paths and a quantity. The @Transient annotation keeps the
 * mutable isSelected flag out of Java serialization.
 */
package com.seltavel.codex.models

import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExtraItem (
    val imagePath: String?,
    val quantity: Int?,
    val thumbnailImagePath: String?,
    @Transient var isSelected: Boolean = false
) : Parcelable
