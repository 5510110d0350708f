package com.rallemex.rallemex.network.usecases.products.segment

/**
 * Maps both null and "" to null; a whitespace-only string such as " " is returned unchanged.
 */
fun String?.ifEmptyGetNull(): String? = if (isNullOrEmpty()) null else this
