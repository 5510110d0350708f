/*
 * Holds a title, a text and a button label with its link, all required strings.
 */
package com.seltavel.codex.models

data class StoreNoData(
        var title: String,
        var text: String,
        var buttonText: String,
        var buttonLink: String)
