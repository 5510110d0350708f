package com.seltavel.codex.models

import unnamed.l17
import unnamed.m07
import unnamed.ty6

class CustomerTypeJsonAdapter : ty6<CustomerType>() {
    override fun fromJson(reader: m07): CustomerType {
        // Null input maps to Unknown without attempting the value conversion.
        if (reader.U() == m07.c.NULL) {
            reader.J()
            return CustomerType.Unknown
        }

        // Any unreadable or unmapped value falls back to Unknown
        return try {
            val rawValue = reader.B()
            CustomerType.fromValue(rawValue)
        } catch (ex: Exception) {
            CustomerType.Unknown
        }
    }

    override fun toJson(writer: l17, value: CustomerType?) {
        // Null is written the same as Unknown.
        val customerType = value ?: CustomerType.Unknown

        val intValue = customerType.value

        writer.n0(intValue)
    }
}
