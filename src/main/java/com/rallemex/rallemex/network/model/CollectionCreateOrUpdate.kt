/*
 * Result of creating or updating a collection, adding its guid to BaseResult's fields.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class CollectionCreateOrUpdate(val collectionGuid: String): BaseResult()
