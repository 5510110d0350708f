package app.events

import app.factory.AlertModel
import app.model6.LoyaltyNoDataBox

/**
 * What one loyalty tab shows: its alert rows, its transaction rows, the empty-state box when the
 * tab has no data, and whether the first page has arrived (isReady).
 */
data class LoyaltyTabState(
    val alerts: List<AlertModel> = emptyList(),
    val items: List<LoyaltyTransactionItem> = emptyList(),
    val noData: LoyaltyNoDataBox? = null,
    val isReady: Boolean = false,
)
