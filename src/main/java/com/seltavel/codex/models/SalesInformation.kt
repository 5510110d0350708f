/*
 * Pairs an integer key with a text value, and the companion names three key codes.
 */
package com.seltavel.codex.models

data class SalesInformation(
    val key: Int,
    val value: String
) {
    companion object {
        const val TRUCK = 1
        const val SECURE_PAYMENT = 2
        const val INSTALMENT = 3
    }
}
