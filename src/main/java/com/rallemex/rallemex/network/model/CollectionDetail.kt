/*
 * Result adding collection follow and favorite-product flags to BaseResult's success and message.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CollectionDetail(val isFollowedCollection: Boolean,
                                 val haveFavoriteProduct: Boolean): BaseResult()
