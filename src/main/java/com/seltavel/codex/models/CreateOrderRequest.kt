/*
 * Groups an order creation time string with invoice and customer tracking request objects, and
 * builds equality and hashing from those three. All three fields are lateinit, so equals, hashCode
 * and toString need them set. The nested comparisons use whatever equals and hashCode
 * InvoiceInfoRequest and CustomerTrackingRequest provide.
 */
package com.seltavel.codex.models

class CreateOrderRequest {
    private lateinit var orderCreationTime: String
    private lateinit var invoice: InvoiceInfoRequest
    private lateinit var customerTracking: CustomerTrackingRequest

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateOrderRequest) return false

        if (orderCreationTime != other.orderCreationTime) return false
        if (invoice != other.invoice) return false
        if (customerTracking != other.customerTracking) return false

        return true
    }

    override fun hashCode(): Int {
        var result = orderCreationTime.hashCode()
        result = 31 * result + invoice.hashCode()
        result = 31 * result + customerTracking.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreateOrderRequest(orderCreationTime=$orderCreationTime, invoice=$invoice, customerTracking=$customerTracking)"
    }


}
