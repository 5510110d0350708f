package app.checkout.mapping

import app.base.BaseMetric
import app.binding.CampaignsBinding
import app.binding.DalveVoBinding
import app.binding.CreditFirstScreenBinding
import app.binding.FragmentMywalletsummaryBinding
import app.binding.ValleTixBinding
import app.binding.ImageConfirmationBinding
import app.binding.InfoItemList
import app.binding.MakeCommentBinding
import app.binding.SimpleRecyclerViewBinding
import app.checkout.selection.isItemSelected
import app.dialog.DebouncedFragment
import app.model6.CustomerOrders
import app.model6.DeleteNotificationResponse
import com.rallemex.rallemex.network.model.GeneralSettingsModel
import app.model6.NotificationsResponse
import app.navigation.directions.ActionGlobalSupportDetailFragment
import app.result.errorResult
import app.result.toSuccessResponse
import app.support.SubjectItem
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase
import com.rallemex.rallemex.network.usecases.order.GetOrdersAnonymousUseCase

/**
 * One function for many small mappings picked by caseId; each case casts p1, so a wrong input type
 * throws.
 */
class UiActionFunction(
    private val caseId: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                (p1 as DebouncedFragment).bj(false, false, false)
                Unit
            }
            1 -> {
                (p1 as FragmentMywalletsummaryBinding).apply {
                    rvTransactions.clearRecyclerView()
                }
                Unit
            }
            // Cases 2 to 5 return a changed copy; the original state is left as it was.
            2 -> {
                (p1 as WalletSummaryUiState).copy(
                    isAmountValidationError = true
                )
            }
            3 -> {
                (p1 as WalletSummaryUiState).copy(
                    isBalanceLimitError = true
                )
            }
            // Same result as case 3.
            4 -> {
                (p1 as WalletSummaryUiState).copy(
                    isBalanceLimitError = true
                )
            }
            5 -> {
                (p1 as WalletSummaryUiState).copy(
                    isBalanceLimitError = false
                )
            }
            // Returns the selection state as a Boolean.
            6 -> {
                (p1 as BaseMetric).isItemSelected()
            }
            7 -> {
                (p1 as CreditFirstScreenBinding).apply {
                    rv.clearRecyclerView()
                }
                Unit
            }
            8 -> {
                (p1 as InfoItemList).apply {
                    rvSafetyInfo.clearRecyclerView()
                }
                Unit
            }
            // Cases 9 to 14 test single characters, such as ones taken from a date-time text.
            9, 10 -> {
                (p1 as Char) == '-'
            }
            11 -> {
                (p1 as Char).let {
                    // Accepts both letter cases, so "2020-01-01t10:00" matches as well.
                    it == 'T' || it == 't'
                }
            }
            12 -> {
                (p1 as Char) == ':'
            }
            // Same test as case 12.
            13 -> {
                (p1 as Char) == ':'
            }
            14 -> {
                (p1 as Char).let {
                    // Only ASCII digits pass; other Unicode digits are rejected.
                    it in '0'..'9'
                }
            }
            15 -> {
                (p1 as MakeCommentBinding).apply {
                    // Touch listeners are removed before the list is cleared.
                    firstView.setOnTouchListener(null)
                    secondView.setOnTouchListener(null)
                    rv.clearRecyclerView()
                }
                Unit
            }
            16 -> {
                (p1 as String).let {
                    ".$it"
                }
            }
            17 -> {
                (p1 as ValleTixBinding).apply {
                    uploadedImages.clearRecyclerView()
                }
                Unit
            }
            18 -> {
                (p1 as GeneralSettingsModel).settingsValue.enabled
            }
            19 -> {
                NotificationsDeleteUseCase.toResult(p1 as DeleteNotificationResponse)
            }
            20 -> {
                NotificationsGetUseCase.mapResponse(p1 as NotificationsResponse)
            }
            21 -> {
                (p1 as CampaignsBinding).apply {
                    campaignsRv.clearRecyclerView()
                }
                Unit
            }
            22 -> {
                (p1 as SimpleRecyclerViewBinding).apply {
                    supportRv.clearRecyclerView()
                }
                Unit
            }
            23 -> {
                (p1 as Subject).isFeaturedValue
            }
            24 -> {
                (p1 as Subject).run {
                    // The support detail action is built from this same subject.
                    SubjectItem(idValue, titleValue, mobileIconValue, imagePathValue,
                        ActionGlobalSupportDetailFragment(this))
                }
            }
            25 -> {
                (p1 as DalveVoBinding).apply {
                    askRv.clearRecyclerView()
                }
                Unit
            }
            26 -> {
                GetOrdersAnonymousUseCase.toResponse(p1 as CustomerOrders)
            }
            27 -> {
                (p1 as Throwable).errorResult()
            }
            28 -> {
                (p1 as Unit).toSuccessResponse()
            }
            else -> {
                p1 as ImageConfirmationBinding
                Unit
            }
        }
    }
}
