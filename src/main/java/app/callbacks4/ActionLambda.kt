/*
 * Implements one callback whose behaviour depends on kind, and each branch casts the three
 * captured values and the invoke argument to the types it expects. Kind 3 fills a basket-removal
 * dialog, 2 forwards a drop-down click, 1 appends a styled seller line to a Row, 0 fills an app
 * update dialog, and any other kind rebuilds a location state. Every branch returns Unit, and a
 * kind paired with values of the wrong types fails with ClassCastException.
 */
package app.callbacks4

import app.additionalproduct.DemandState
import app.additionalproduct.DemandTextStyler
import app.additionalproduct.DropDownAdapter
import app.additionalproduct.DropDownViewHolder
import app.alerter.ActionDispatcher
import app.basket2.BasketDialogClickListener
import app.garvadex.LocationState
import app.marker2.DialogClickListener
import app.model6.AppVersionModel
import app.model6.CartEntry
import app.spans.Row
import app.ui3.BoolUtils
import app.wallet2.DialogActionListener
import com.base.helper.AppUpdateHelper
import com.base.widget.CsDemanView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.GarvaDexSettingsResponse
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.ui.basket.BasketFragment
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel
import com.rallemex.rallemex.ui.garvadex.GarvaDexViewModel
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.models.AbsDropDownModel
import textutil.TextHelper

// Shared lambda body; kind selects which captured values are used
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Stores the entry as first, the string as second and the fragment as third, which matches the
     * casts in branch 3.
     */
    constructor(c: CartEntry, d: BasketFragment, b: String) : this(c, b, d, 3)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Remove-from-basket confirmation dialog
            3 -> {
                val builder = p1 as CSMaterialAlertDialogBuilder
                val pw = first as CartEntry
                val fragment = third as BasketFragment
                val s = second as String
                builder.setTitle(R.string.basket_remove_title)

                // A null from either call leaves lineCount null, which counts as not single. Only
                // a value of exactly 1 selects the single-product message, while 2 or null selects
                // the multiple-product one.
                val lineCount = pw.i()?.br()

                val isSingleProduct = lineCount == 1
                builder.setMessage(
                    BoolUtils.choose(
                        isSingleProduct,
                        R.string.basket_remove_message,
                        R.string.basket_remove_multiple_product_message
                    )
                )
                builder.setPositiveButton(
                    R.string.basket_remove_and_favorite,
                    DialogClickListener(fragment, pw, s, 2)
                )
                builder.setNegativeButton(
                    R.string.menu_delete,
                    BasketDialogClickListener(fragment, pw, 1)
                )
                // The dialog is not cancelable, so it closes only through one of its two buttons.
                builder.setCancelable(false)
                return Unit
            }

            // Drop-down item click
            2 -> {
                val alerter = first as DropDownAdapter
                val holder = second as DropDownViewHolder
                val model = third as AbsDropDownModel
                // The absolute adapter position is read when the lambda runs, not when the holder
                // was bound, so it reflects later list changes. RecyclerView gives NO_POSITION
                // (-1) for a holder that is no longer bound.
                alerter.clickCallback.invoke(Pair(holder.absoluteAdapterPosition, model))
                return Unit
            }

            // Seller row of the demand view
            1 -> {
                val action = first as CsDemanView
                val sellerText = second as String?
                val demand = third as DemandState
                val builder = p1 as Row
                // Builds the line in order: the localized label with one style, a plain space,
                // then the seller text styled from the demand state. A null seller is written as
                // an empty string.
                val text = action.context.getString(R.string.cs_demand_seller)
                TextHelper.appendStyled(builder, text, ActionDispatcher(8))
                TextHelper.appendText(builder, " ")
                TextHelper.appendStyled(builder, sellerText.orEmpty(), DemandTextStyler(demand, 0))
                return Unit
            }

            // App update dialog
            0 -> {
                val versionDemand = first as AppVersionModel
                val action = second as String
                val bottomSheetCallback = third as AppUpdateHelper
                val builder = p1 as CSMaterialAlertDialogBuilder
                builder.setMessage(versionDemand.getMessageText() ?: "")
                builder.setTitle(action)

                builder.setPositiveButton(
                    R.string.update_now,
                    DialogActionListener(
                        12,
                        bottomSheetCallback,
                        versionDemand
                    )
                )
                // The negative button is added only when the update is optional. With a required
                // update and cancelling disabled, the update button is the only way to close the
                // dialog.
                if (!bottomSheetCallback.isUpdateRequired()) {
                    builder.setNegativeButton(R.string.warning_give_up, DialogClickHandler(bottomSheetCallback, 1))
                }
                builder.setCancelable(false)
                return Unit
            }

            // Gift finder location selection
            else -> {
                val vm = first as GarvaDexViewModel
                var searchText = second as String
                val b = third as LocationState
                val pagerViewModel = p1 as GarvaDexPagerViewModel
                // isSelected is taken from the text as passed, before the fallback below. So an
                // empty input gives isSelected false but still shows csResourceValue as the search
                // text.
                val isSelected = searchText.length > 0
                if (searchText.isEmpty()) {
                    searchText = vm.csResourceValue
                }
                // Takes the first Location step. When there is no such step, stepId stays null,
                // the filter search below matches nothing and checkBox ends as null.
                val stepId = vm.steps.firstOrNull {
                    it.stepType == GarvaDexSettingsResponse.StepType.Location
                }?.stepId
                val checkBox = pagerViewModel.selectedFilters.find {
                    it is RootFilter.CheckBoxFilter && stepId != null && it.detailId == stepId
                }
                vm.locationState.k(
                    b.copy(
                        searchText = searchText,
                        isSelected = isSelected,
                        checkBox = checkBox as? RootFilter.CheckBoxFilter
                    )
                )
                return Unit
            }
        }
    }

}
