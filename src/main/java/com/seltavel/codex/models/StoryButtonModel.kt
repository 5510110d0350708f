/*
 * Holds a story button's colour, target URL, label and an integer type.
 */
package com.seltavel.codex.models

data class StoryButtonModel(
        var color: String,
        var url: String,
        var text: String,
        var type: Int)
