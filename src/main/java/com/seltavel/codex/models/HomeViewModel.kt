/*
 * Immutable home page value; of its four fields only pageType is nullable.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class HomeViewModel(
    val sections: List<HomeSectionsViewModel>,
    val pageType: String?,
    val scrollPageIds: List<Int>,
    val homepageSwitchStatus: Int
)
