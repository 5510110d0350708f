/*
 * Defines a holder whose equality, hashing and string form all cover the same four fields.
 * sendingReason is publicly readable but can only be set inside the class, and the other three
 * fields are fully private.
 */
package com.seltavel.codex.models

class OrderCardInfoCardModel {
    var sendingReason : Int? = null
        private set

    private var name:String? = null
    private var message:String? = null
    private var orderProductToken:String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderCardInfoCardModel) return false
        if (name != other.name) return false
        if (message != other.message) return false
        if (orderProductToken != other.orderProductToken) return false
        if (sendingReason != other.sendingReason) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so a model with all four fields null hashes to 0.
        var result = name?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (orderProductToken?.hashCode() ?: 0)
        result = 31 * result + (sendingReason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OrderCardInfoCardModel(name=$name, message=$message, orderProductToken=$orderProductToken, sendingReason=$sendingReason)"
    }
}
