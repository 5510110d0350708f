/*
 * Data holder of three optional strings, all null by default.
 */
package com.seltavel.codex.models

data class RelationModel(
    var short: String? = null,
    var long: String? = null,
    var bonnyfoodText: String? = null
)
