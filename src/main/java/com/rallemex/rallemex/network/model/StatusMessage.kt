/*
 * Message with a title and a description, either of which may be null.
 */
package com.rallemex.rallemex.network.model

data class StatusMessage(
    val title: String?,
    val description: String?
)
