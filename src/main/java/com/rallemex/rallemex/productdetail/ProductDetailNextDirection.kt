/*
 * Maps a deeplink's focusType value to the constant with a matching type, and falls back to EMPTY.
 */
package com.rallemex.rallemex.productdetail

import androidx.annotation.Keep
import com.seltavel.util.parseQueryString

@Keep
enum class ProductDetailNextDirection(val type: Int) {
    EMPTY(-1),
    COMMENT(-2),
    ASK_TO_SELLER(2);

    companion object {
        fun getFromDeeplink(link: String): ProductDetailNextDirection {
            // A focusType of 2 gives ASK_TO_SELLER. "abc" becomes -1 and 5 matches nothing, and
            // both give EMPTY.
            val focusType = parseQueryString(link)["focusType"]?.toIntOrNull() ?: -1
            val direction = values().find {
                it.type == focusType
            }
            return direction ?: EMPTY
        }
    }
}
