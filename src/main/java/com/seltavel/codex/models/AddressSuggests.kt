/*
 * Wraps the list of address suggestions in one object.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class AddressSuggests(val addressList: List<AddressSuggestItem>)
