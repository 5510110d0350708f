/*
 * Wraps a reassignable list of states given as key-value pairs.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.rallemex.data.models.KeyValue

@Keep
data class StatesModel(
    var states: List<KeyValue>
)
