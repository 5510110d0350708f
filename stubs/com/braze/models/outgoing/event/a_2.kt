// Stand-in for an obfuscated Braze SDK class: the log text of a purchase the SDK records
// (product id, currency, price, quantity and properties); it only returns the text.
package com.braze.models.outgoing.event

import com.braze.models.outgoing.BrazeProperties
import java.math.BigDecimal

object a_2 {
    @JvmStatic
    fun a(properties: BrazeProperties, productId: String, currencyCode: String, price: BigDecimal, quantity: Int): String =
        "Braze: purchase $productId $currencyCode $price x$quantity ${properties.properties}"
}
