package app.events

import app.factory.AlertModel
import app.model6.LoyaltyTransactionsResponse
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabViewModel
import io.reactivex.functions.Consumer

/**
 * Takes a loaded page of a loyalty tab's transactions into [viewModel]'s state: the rows are
 * appended to those of the earlier pages (the first page replaces them), the warning box becomes
 * the alert row and the no-data box the empty state. [kind] and [variant] name the call site (1, 0:
 * the transactions page).
 */
class ActionHandler(
    private val viewModel: LoyaltyTabViewModel,
    private val kind: Int,
    private val variant: Int,
) : Consumer<LoyaltyTransactionsResponse> {

    override fun accept(response: LoyaltyTransactionsResponse) {
        with(viewModel) {
            paginationState.updateState(isLast = !response.hasNextPage)
            val current = mutableState.value ?: LoyaltyTabState()
            val alerts = response.warningBox?.let {
                listOf(AlertModel(it.text, AlertType.fromValue(it.alertType), emptyList()))
            }.orEmpty()
            mutableState.postValue(
                current.copy(
                    alerts = alerts,
                    items = paginationState.mergeListResults(current.items, response.transactions),
                    noData = response.noDataBox,
                    isReady = true,
                )
            )
        }
    }
}
