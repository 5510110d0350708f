/*
 * Holds optional success text, error text and product codes; the HTTP status defaults to 0.
 */
package com.seltavel.ani.models

data class Response(
    val rawSuccess: String? = null,
    val error: String? = null,
    val httpStatus: Int = 0,
    val productsCode: List<String>? = null
)
