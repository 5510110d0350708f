/*
 * Pairs a minimum and maximum amount range with its mountCount options.
 */
package com.rallemex.rallemex.network.model

import com.rallemex.data.models.KeyValue

data class CreditSettingsModel(
    val maxAmount: Int,
    val minAmount: Int,
    val mountCount: List<KeyValue>
)
