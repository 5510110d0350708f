/*
 * Holds a URL, message and redirect flag, all private to the class.
 */
package com.seltavel.codex.models

data class RedirectViewModel(
    private val url: String,
    private val message: String,
    private val isRedirect: Boolean
)
