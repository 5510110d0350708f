/*
 * Wraps a non-null list of UseOfInvoiceModel entries returned as a single response.
 */
package com.seltavel.codex.models

data class UseOfInvoiceListResponse(
    val useOfInvoiceList: List<UseOfInvoiceModel>
)
