/*
 * Holds an optional message and name, both null by default.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class ShoppingCartCardMessageViewModel(var message: String? = null, var name: String? = null)
