/*
 * Plain immutable pair of a header key and its value.
 */
package com.rallemex.rallemex.network.model

data class HeadersKeyValue(
    val key: String,
    val value: String
)
