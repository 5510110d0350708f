/*
 * Response holding a nullable filter list whose entries may also be null.
 */
package com.rallemex.rallemex.network.model

data class FilterResponse(
    val list: List<RootFilter?>?
)
