/*
 * Carries the deep link and short link that come back when a collection is shared.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CollectionShare(
        val deepLink: String,
        val shortLink: String
) : BaseResult()
