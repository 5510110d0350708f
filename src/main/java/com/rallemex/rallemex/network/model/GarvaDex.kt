/*
 * Immutable holder for a show flag, title and post-selection flag.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class GarvaDex(val isShow: Boolean, val title: String, val isOpenAfterMainSelection: Boolean)
