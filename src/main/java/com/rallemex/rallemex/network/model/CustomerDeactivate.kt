/*
 * Deactivation status, together with a message and a button's name and link.
 */
package com.rallemex.rallemex.network.model

data class CustomerDeactivate(
    val status: CustomerDeactivateStatus,
    val message : String,
    val buttonLink : String,
    val buttonName: String

)
