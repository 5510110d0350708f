package com.seltavel.codex.models.order

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** The notice shown on the cancel/refund page: a title, a text and its bullet lines. */
@Keep
@Parcelize
data class Notification(
    val title: String,
    val description: String,
    val items: List<String>
) : Parcelable
