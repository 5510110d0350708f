/*
 * Gathers many small unrelated callbacks into one function object, with the branch fixed by the
 * caseId given at construction. Each branch casts its single argument p1 to one expected type, so
 * the caller must pass that type or the cast throws ClassCastException. Some branches do view
 * cleanup: they clear recycler views, remove touch listeners or dismiss a dialog, and then return
 * Unit. Others are pure: they return a changed UiState copy, a Boolean test on a character or
 * model, or a network result wrapped into a use-case result. Because invoke returns Any, each
 * caller must cast the result back to what its branch produces.
 */
package app.checkout.mapping

import app.base.BaseMetric
import com.rallemex.databinding.FragmentCampaignsBinding
import com.rallemex.databinding.FragmentDalveVoBinding
import com.rallemex.databinding.CreditFragmentBinding
import databinding.SheetWalletSummaryBinding
import app.binding.ValleTixBinding
import com.rallemex.databinding.FragmentImageConfirmationBinding
import com.rallemex.databinding.SheetProductdetailSafetyInfoBinding
import com.rallemex.databinding.FragmentMakeCommentBinding
import app.binding.LinearListBinding
import androidx.fragment.app.DialogFragment
import app.model6.CustomerOrders
import app.model6.DeleteNotificationResponse
import app.model6.GeneralSettingsModel
import app.model6.NotificationsResponse
import app.navigation.directions.ActionGlobalSupportDetailFragment
import app.result.errorResult
import api.request.OrderItemCustomizer
import supportitems.SupportItem
import app.ui3.clearRecyclerView
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.rallemex.network.usecases.notifications.NotificationsDeleteUseCase
import com.rallemex.rallemex.network.usecases.notifications.NotificationsGetUseCase
import com.rallemex.rallemex.network.usecases.order.GetOrdersAnonymousUseCase

class UiActionFunction(
    private val caseId: Int,
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        return when (caseId) {
            0 -> {
                (p1 as DialogFragment).dismiss()
                // Unit is returned explicitly so the expression matches the non-null Any return
                // type.
                Unit
            }
            1 -> {
                (p1 as SheetWalletSummaryBinding).apply {
                    rvTransactions.clearRecyclerView()
                }
                Unit
            }
            // Each UiState branch returns a new copy with one flag changed, so the caller must use
            // the return value to see the change.
            2 -> {
                (p1 as UiState).copy(
                    isAmountValidationError = true
                )
            }
            3 -> {
                (p1 as UiState).copy(
                    isBalanceLimitError = true
                )
            }
            4 -> {
                (p1 as UiState).copy(
                    isBalanceLimitError = true
                )
            }
            // Clears the balance-limit flag that cases 3 and 4 set.
            5 -> {
                (p1 as UiState).copy(
                    isBalanceLimitError = false
                )
            }
            // Returns the selection (enabled) state as a Boolean.
            6 -> {
                (p1 as BaseMetric).isEnabled
            }
            7 -> {
                (p1 as CreditFragmentBinding).apply {
                    secondary.clearRecyclerView()
                }
                Unit
            }
            8 -> {
                (p1 as SheetProductdetailSafetyInfoBinding).apply {
                    rvSafetyInfo.clearRecyclerView()
                }
                Unit
            }
            // Cases 9 and 10 share this test, so '-' gives true and '+' gives false.
            9, 10 -> {
                (p1 as Char) == '-'
            }
            11 -> {
                (p1 as Char).let {
                    // Matches the letter in either case, so both 'T' and 't' give true.
                    it == 'T' || it == 't'
                }
            }
            12 -> {
                (p1 as Char) == ':'
            }
            13 -> {
                (p1 as Char) == ':'
            }
            14 -> {
                (p1 as Char).let {
                    // Only the ASCII range '0' to '9' counts, so '5' gives true and 'a' gives
                    // false.
                    it in '0'..'9'
                }
            }
            15 -> {
                (p1 as FragmentMakeCommentBinding).apply {
                    // Both touch listeners are removed before the list is cleared, so nothing can
                    // react to touches on the comment area after teardown.
                    commentContainer.setOnTouchListener(null)
                    comment.setOnTouchListener(null)
                    rv.clearRecyclerView()
                }
                Unit
            }
            // Prefixes a dot, so "jpg" becomes ".jpg" and an empty string becomes ".".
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
                (p1 as GeneralSettingsModel).settingsValue.isVoucherEnabled
            }
            19 -> {
                // Wraps only the success message of the delete response.
                NotificationsDeleteUseCase.Result((p1 as DeleteNotificationResponse).successMessage)
            }
            20 -> {
                // A null notification list becomes an empty one, so the Result never holds null.
                NotificationsGetUseCase.Result((p1 as NotificationsResponse).notifications.orEmpty())
            }
            21 -> {
                (p1 as FragmentCampaignsBinding).apply {
                    campaignsRv.clearRecyclerView()
                }
                Unit
            }
            22 -> {
                (p1 as LinearListBinding).apply {
                    leftIcon.clearRecyclerView()
                }
                Unit
            }
            23 -> {
                (p1 as Subject).isFeatured
            }
            24 -> {
                (p1 as Subject).run {
                    // The detail action is built from this same Subject, so the item opens the
                    // subject it shows.
                    SupportItem(id, title, mobileIcon, imagePath,
                        ActionGlobalSupportDetailFragment(this))
                }
            }
            25 -> {
                (p1 as FragmentDalveVoBinding).apply {
                    askRv.clearRecyclerView()
                }
                Unit
            }
            26 -> {
                GetOrdersAnonymousUseCase.Response(p1 as CustomerOrders)
            }
            // Turns the failure into the result produced by errorResult, which is returned instead
            // of being thrown.
            27 -> {
                (p1 as Throwable).errorResult()
            }
            28 -> {
                // The cast only checks that the upstream value is Unit. The response is always a
                // success.
                p1 as Unit
                OrderItemCustomizer.Response(isSuccess = true)
            }
            else -> {
                // Any other caseId only checks the binding type and then returns Unit without
                // touching the views.
                p1 as FragmentImageConfirmationBinding
                Unit
            }
        }
    }
}
