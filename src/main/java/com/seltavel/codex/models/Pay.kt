package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** The order's pay box: shown or not, its text and its button. */
@Keep
@Parcelize
data class Pay(
    val isShow: Boolean,
    val description: String,
    val buttonText: String
) : Parcelable
