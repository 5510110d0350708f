/*
 * Three kinds of collection list request: all, own, or following.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
enum class CollectionListRequestType {
    AllCollections,
    OnlyOwnCollections,
    OnlyFollowingCollections
}
