/*
 * Product shown in a refund; its id stays private to the class.
 */
package com.seltavel.codex.models

data class OrderRefundProduct(
    private val id: Int,
    val imagePath: String,
    val name: String
)
