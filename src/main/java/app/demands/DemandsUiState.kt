/*
 * Snapshot of the demands screen: loaded demands, an optional alert, the paging position and the
 * empty-list text. Every field has a default, so DemandsUiState() is the starting state.
 */
package app.demands

import com.rallemex.rallemex.ui.common.alertsection.SectionAlertModel

data class DemandsUiState(
    val demands: List<DemandModel> = emptyList(),
    val alert: SectionAlertModel? = null,
    val hasNextPage: Boolean = false,
    val currentPage: Int = 0,
    val noDataText: String = "",
    val hasNoData: Boolean = false,
) {
    override fun toString(): String =
        "UiState(demands=$demands, alert=$alert, hasNextPage=$hasNextPage, currentPage=$currentPage, " +
            "noDataText=$noDataText, hasNoData=$hasNoData)"
}
