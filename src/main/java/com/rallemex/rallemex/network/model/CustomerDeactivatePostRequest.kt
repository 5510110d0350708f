/*
 * Request body carrying a force flag, false unless the caller sets it.
 */
package com.rallemex.rallemex.network.model

data class CustomerDeactivatePostRequest(
    val force: Boolean = false
)
