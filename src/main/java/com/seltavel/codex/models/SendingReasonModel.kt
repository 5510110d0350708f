/*
 * Holds the mutable lists of sending reasons and sending places, both as BaseItemModel items.
 */
package com.seltavel.codex.models

data class SendingReasonModel(
    val sendingReasons: MutableList<BaseItemModel>,
    val sendingPlaces: MutableList<BaseItemModel>,
)
