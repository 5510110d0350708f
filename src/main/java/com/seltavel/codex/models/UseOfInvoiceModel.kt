/*
 * Key-value item with equality over both fields and a private key that defaults to 0.
 */
package com.seltavel.codex.models

/*
* Fatura Kullanim Sekli items için Model Classi
* */

class UseOfInvoiceModel {
    private var key = 0
    lateinit var value: String
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UseOfInvoiceModel) return false

        if (key != other.key) return false
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        // With key 0 the fold gives 31 * 0 + value.hashCode(), which is just value's hash.
        var result: Int = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "UseOfInvoiceModel(key=$key, value=$value)"
    }


}
