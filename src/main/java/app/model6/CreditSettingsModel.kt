/*
 * Same amount bounds as CreditSetting, but mountCount holds KeyValue entries instead.
 */
package app.model6

import com.rallemex.data.models.KeyValue

data class CreditSettingsModel(
    val maxAmount: Int,
    val minAmount: Int,
    val mountCount: List<KeyValue>
)
