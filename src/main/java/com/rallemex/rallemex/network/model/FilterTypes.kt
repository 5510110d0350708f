/*
 * Lists filter kinds, each with an integer path.
 */
package com.rallemex.rallemex.network.model

enum class FilterTypes(val path: Int) {
    UNKNOWN(0),
    NORMAL_FILTER(1),
    CATEGORY_FILTER(2),
    PRICE_FILTER(3),
    SORTING_FILTER(4),
    GENERIC_FILTER(5);

    companion object {
        fun getType(integer: Int?): FilterTypes {
            // The integer is used as a position in values(). 3 gives PRICE_FILTER, while null,
            // negative numbers or numbers above 5 give UNKNOWN.
            return  values().getOrNull(integer ?: 0) ?: UNKNOWN
        }
    }
}
