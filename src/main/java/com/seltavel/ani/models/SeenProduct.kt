/*
 * Pairs a product code with a sequence number, and both can be reassigned.
 */
package com.seltavel.ani.models

data class SeenProduct(
    var productCode: String,
    var sequence: Int
)
