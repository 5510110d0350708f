/*
 * Holds a tax number and office, either of which may be null.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class TaxInfoModel (
    val number: String?,
    val office: String?
)
