/*
 * Parcelable holder for one nullable raw barcode image string.
 */
package com.seltavel.codex.models.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BarcodeViewModel(
    val rawImage: String?
): Parcelable
