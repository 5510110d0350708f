/*
 * Acts on the fragment's LoyaltyViewModel according to mode. Mode 0 posts a navigation event to
 * the loyalty info sheet, and any other mode toggles whether the header's info block is expanded.
 */
package loyalty.state

import app.navigation.directions.ActionGlobalLoyaltyInfoSheet
import app.ui3.orFalse
import com.rallemex.rallemex.ui.loyalty.LoyaltyFragment

class LoyaltyStateUpdateAction(
    private val fragment: LoyaltyFragment,
    private val mode : Int
) : () -> Unit {

    override fun invoke() {
        with(fragment.viewModel) {

            when (mode) {
                0 -> {
                    // This falls back to the default HeaderState, whose loyaltyInfo is null, so
                    // nothing is posted before the first header arrives.
                    val headerState = headerState.value ?: HeaderState()
                    headerState.loyaltyInfo?.let {
                        loyaltyInfoLiveData.setValue(NavigateEvent(ActionGlobalLoyaltyInfoSheet(it)))
                    }
                } else -> {
                    // Only info is replaced in the copy. When info is null it stays null, but
                    // setValue still runs, so observers receive the value again.
                    headerState.setValue(
                        headerState.let { screenState ->
                            screenState.value ?: HeaderState()
                        }.let { screenState ->
                            screenState.copy(
                                info = screenState.info?.let { infoState ->
                                    val isExpanded = !infoState.isExpanded.orFalse()
                                    infoState.copy(
                                        isExpanded = isExpanded
                                    )
                                }
                            )
                        }
                    )
                }
            }
        }
    }

}
