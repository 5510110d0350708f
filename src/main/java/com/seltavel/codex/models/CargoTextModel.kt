/*
 * Holds mutable cargo text, link label, optional link and price; @Keep preserves them.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
data class CargoTextModel(
        var text: String,
        var textLink: String,
        var link: String?,
        var price: String
)
