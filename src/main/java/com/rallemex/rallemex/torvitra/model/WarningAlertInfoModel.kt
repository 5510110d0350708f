/*
 * Pairs an integer message with an optional weight that defaults to null.
 */
package com.rallemex.rallemex.torvitra.model

data class WarningAlertInfoModel(
    val message : Int,
    val weight : Int? = null
)
