package com.seltavel.codex.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The pop-up a wallet answer may carry: a title and a text. */
@Parcelize
data class PopUp(
    val title: String?,
    val description: String?
) : Parcelable
