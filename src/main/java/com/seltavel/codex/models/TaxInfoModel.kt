/*
 * Holds a mutable, nullable tax number and office; the data class supplies equality.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class TaxInfoModel(var number: String? = null, var office: String? = null)
