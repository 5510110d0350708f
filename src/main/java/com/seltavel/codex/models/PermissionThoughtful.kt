/*
 * Pairs a permission id and label with a mutable on/off state.
 */
package com.seltavel.codex.models

data class PermissionThoughtful(
    val id: Int,
    val text: String,
    var value: Boolean
)
