/*
 * Groups the id, path and token strings used for PayPal.
 */
package com.seltavel.codex.models

data class PayPalParameters(val id: String, val path: String, val token: String)
