/*
 * Data holder pairing two mutable non-null strings, with generated equality and copy.
 */
package com.seltavel.codex.models

data class RejectedClickableArea(
    var clickableAndUnderlinedText: String,
    var text: String
)
