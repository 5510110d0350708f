/*
 * Applies one boolean to a value picked by selection. Most branches return a copy of a UI state
 * with one field set to flag. Branch 1 maps Subjects through FaqUseCase, and branches 4 and 5 log
 * an analytics event and return Unit.
 */
package app.wallet

import app.checkout.mapping.UiState
import app.coupons2.CouponsUiState
import app.datepicker.CardMessageToggleState
import app.model6.Subjects
import app.analytics4.AbstractAnalyticsTracker
import com.rallemex.rallemex.network.usecases.FaqUseCase
import com.rallemex.shared.managers.AnalyticsManager

internal class StateUpdater(
    private val flag: Boolean,
    private val selection: Int
) : Function1<Any, Any?> {

    override fun invoke(p1: Any): Any = when (selection) {
        0 -> {
            p1 as WalletCreateUiState
            p1.copy(isTermsAccepted = flag)
        }
        1 -> {
            FaqUseCase.mapSubjects(flag, p1 as Subjects)
        }
        2 -> {
            p1 as UiState
            p1.copy(rootVisible = flag)
        }
        3 -> {
            p1 as CardMessageToggleState
            p1.copy(isToggleSkipMode = flag)
        }
        4 -> {
            AnalyticsManager.logFlagEvent(flag, p1 as AbstractAnalyticsTracker)
            Unit
        }
        5 -> {
            AnalyticsManager.logStatusEvent(flag, p1 as AbstractAnalyticsTracker)
            Unit
        }
        else -> {
            p1 as CouponsUiState
            // The two loading flags are always opposite: flag true gives isLoading false and
            // isPaginationLoading true, and flag false gives the reverse.
            p1.copy(isLoading = flag.not(), isPaginationLoading = flag)
        }
    }

}
