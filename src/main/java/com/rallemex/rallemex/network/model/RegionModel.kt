/*
 * Wraps regions as a list of KeyValue entries; @Keep stops shrinkers renaming it.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep
import com.rallemex.data.models.KeyValue

@Keep
data class RegionModel (
    val regions: List<KeyValue>
    )
