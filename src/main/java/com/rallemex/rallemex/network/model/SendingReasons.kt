/*
 * Holds two key-value lists, one of sending reasons and one of sending places.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.rallemex.data.models.KeyValue

@Keep
data class SendingReasons(
    val sendingReasons: List<KeyValue>,
    val sendingPlaces: List<KeyValue>
)
