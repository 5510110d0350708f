/*
 * Groups a product id, variant id and report type into one request value.
 */
package com.seltavel.codex.models

data class ReportRequest(val productId: Int, val variantId: Int, val type: Int)
