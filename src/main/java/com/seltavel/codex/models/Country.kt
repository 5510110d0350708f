/*
 * Maps JSON keys "id", "li" and "phoneLength" to private fields that no code outside this class
 * can read.
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class Country (
        @SerializedName("id") private val id : Int,
        @SerializedName("li") private val value: String,
        @SerializedName("phoneLength") private val phoneMaxLength: Int
) {
        // Not part of equals/hashCode/toString
        private val phoneMax : Int = 0
}
