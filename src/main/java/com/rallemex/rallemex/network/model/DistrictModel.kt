/*
 * Wraps a list of district key-value pairs.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.rallemex.data.models.KeyValue

@Keep
data class DistrictModel(
    val districts: List<KeyValue>
)
