/*
 * Pairs the server time, kept as an unparsed string, with a working-hour flag.
 */
package com.seltavel.codex.models

data class ServerTimeModel(
    val serverTime: String,
    val isWorkingHour: Boolean
)
