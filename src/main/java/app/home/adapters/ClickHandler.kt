/*
 * Routes clicks from many screens through one View.OnClickListener. The action number picks a
 * branch, and each branch casts target and payload to the types it expects before running. If the
 * action does not match the objects passed, ClassCastException is thrown when the view is clicked,
 * not when the handler is built. Branches forward the payload to an adapter or screen callback,
 * toggle a model's state and rebind its holder, or navigate to a link carried by the payload. Any
 * number not matched by 0 to 28 falls to the final branch.
 */
package app.home.adapters

import android.view.View
import com.base.views.NoDataView
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.usecases.favorite.FavoriteProductsGetUseCase
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductSheet
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment
import app.collection.CollectionViewState
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet
import home.adapter.HomeAdapter
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet
import com.rallemex.rallemex.wallet.SmsVerifyComponent
import com.rallemex.data.models.SelectValue
import androidx.navigation.Navigation
import kotlin.jvm.internal.Ref
import app.adapter.DeliveryDateWarnItem
import app.cytalia.DropDownSheetDialog
import app.cytalia.FilterItemAdapter
import app.cytalia.SelectionDialogModel
import app.cardmessage.CardMessageViewHolder
import app.city.CitySearchController
import app.collection.list.CollectionCardHolder
import app.contracts.ContractViewHolder
import app.coupons2.CouponCategoryAdapter
import app.coupons2.FilterChipViewHolder
import dock.menu.DockMenuAdapter
import dock.menu.MenuItemData
import app.factory.OrderAdapter
import home.adapter.ClickEvent
import imageslider2.ThumbnailAdapter
import imageslider2.ThumbnailViewHolder
import media.picker.LocalProvider
import app.model6.CardMessage
import app.model6.Collection2
import app.model6.CollectionSettings
import app.model6.ContractModel
import app.model6.CouponCategoryModel
import app.model6.OrderDetailClick
import app.model6.OrderListItem
import app.model6.ProductSectionElementViewModel
import app.model6.ReminderOrderDetailBanner
import app.model6.ReviewsResponse
import app.model6.Suggest
import app.model6.ThanksOrderItem
import app.navigation.navigator
import order.thanks.ThanksOrderAdapter
import app.orderupdate.NoCalendarEvent
import order.update.OrderUpdateAdapter
import order.update.OrderUpdateState
import order.update.UpdateDirectionEvent
import com.rallemex.rallemex.network.usecases.cytalia.AskQuestionInfoUseCase
import app.sheet.SpecialDayNameAdapter
import ui.form.errors.ErrorSnackbars
import app.text2.navigateTo
import app.textitems.TextItemAdapter
import app.ui.holder.MixedViewAdapter
import app.solrorex.ItemBinder
import product.messages.QuestionAdapter
import product.messages.QuestionViewHolder

/**
 * Target and payload are captured as references when the listener is built, so the branches act on
 * those same objects at click time.
 */
class ClickHandler(
    val action: Int, val target: Any?,
    val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            // Used by CategoryHolder: this passes the tapped category item to the
            // CategoryImageAdapter callback.
            0 -> {
                (target as CategoryImageAdapter).callback(payload as ProductSectionElementViewModel)
            }

            // Both this branch and action 2 wrap the suggestion's urlValue in a NAVIGATION
            // ClickEvent. They differ only in which adapter receives it.
            1 -> {
                (target as RecommendedCategoryAdapter).listener(
                    ClickEvent(
                        type = HomeAdapter.ClickType.NAVIGATION,
                        link = (payload as Suggest).urlValue
                    )
                )
            }

            2 -> {
                (target as CategoryListAdapter).callback(
                    ClickEvent(
                        type = HomeAdapter.ClickType.NAVIGATION,
                        link = (payload as Suggest).urlValue
                    )
                )
            }

            3 -> {
                // The adapter's callback is re-typed to take Any? before it is called with the
                // menu item.
                @Suppress("UNCHECKED_CAST")
                ((target as DockMenuAdapter).callback as (Any?) -> Unit)(payload as MenuItemData)
            }

            4 -> {
                val adapter = target as TextItemAdapter
                val text = payload as String
                adapter.callback(text, LocalProvider)
            }

            5 -> {
                (target as ThanksOrderAdapter).callback(payload as ThanksOrderItem)
            }

            // The holder's absolute position is read at click time, so a row moved since binding
            // reports where it is now.
            6 -> {
                (target as ThumbnailAdapter).listener((payload as ThumbnailViewHolder).absoluteAdapterPosition)
            }

            7 -> {
                val adapter = target as QuestionAdapter
                val holder = payload as QuestionViewHolder
                // The position is read at click time. If it is NO_POSITION or past the end of
                // currentList, getOrNull gives null and the tap does nothing. Otherwise only that
                // row is redrawn with its expansion flipped.
                val position = holder.bindingAdapterPosition
                val question = adapter.currentList.getOrNull(position)
                question?.let {
                    it.isExpanded = !it.isExpanded
                    adapter.notifyItemChanged(position)
                }
            }

            // Debounce: the first tap clears the shared flag and runs the callback, and the flag
            // is set again 300 ms later. For example, a second tap 100 ms after the first is
            // ignored. All listeners sharing the same BooleanRef are blocked together.
            8 -> {
                val flag = target as Ref.BooleanRef
                val callback = payload as Function1<View, Unit>
                if (flag.element) {
                    flag.element = false
                    callback(v)
                    v.postDelayed({ flag.element = true }, 300)
                }
            }

            9 -> {
                val product = target as AdditionalProductModel
                val sheet = payload as AdditionalProductSheet

                // The limit comes from the sheet's lazyDefault. For example, with a limit of 3 and
                // a quantity of 2, 2 + 1 <= 3, so the quantity becomes 3, the product id is stored
                // as the sheet's result and the sheet closes. At a quantity of 3, 4 > 3, so a
                // snackbar shows the limit instead.
                if (product.initialQuantity + 1 <= sheet.lazyDefault.value.toInt()) {
                    product.initialQuantity++
                    sheet.refreshQuantity()
                    sheet.resultStore.putResultPairs(
                        "AdditionalProductSheet_Request",
                        Pair<String, Any?>(
                            "AdditionalProductSheet_Add",
                            product.productId
                        )
                    )
                    sheet.navigator().popBackStack()
                } else {
                    ErrorSnackbars.show(
                        sheet, sheet.getString(
                            R.string.additional_products_limit_warning,
                            sheet.lazyDefault.value.toInt()
                        )
                    )
                }
            }

            10 -> {
                InAppMessageFullView.g(target as InAppMessageFullView, payload as View, v)
            }

            11 -> {
                SmsVerifyComponent.validatePin(target as SmsVerifyComponent, payload as Function1<Any?, Unit>)
            }

            12 -> {
                val adapter = target as DropDownSheetDialog
                val list = payload as ArrayList<SelectionDialogModel>
                val filterItemAdapter = adapter.adapter.value as FilterItemAdapter
                // Replaces the filter list with unselected copies of the given items, which drops
                // every earlier selection, then redraws the whole list.
                filterItemAdapter.items = list.map {
                    SelectionDialogModel(
                        it.id, it.name, false
                    )
                }
                filterItemAdapter.notifyDataSetChanged()
            }

            13 -> {
                val adapter = target as FilterItemAdapter
                val selectedItem = payload as SelectionDialogModel
                val bottomSheet = adapter.dialog

                // Marks every item whose id equals the tapped one as selected and clears the rest,
                // so duplicate ids would all end up selected.
                adapter.items.forEach { it.selected = it.id == selectedItem.id }

                // A dialog that is not dismissable reports the new selection and closes at once. A
                // dismissable one only redraws to show the choice.
                if (!bottomSheet.dismissable) {
                    bottomSheet.onItemSelected?.invoke(adapter.items)
                    bottomSheet.dismiss()
                } else {
                    adapter.notifyDataSetChanged()
                }
            }

            14 -> {
                // Finds the NavController from the NoDataView itself and navigates to the reviews
                // response's buttonLink.
                Navigation.findNavController(target as NoDataView).navigateTo((payload as ReviewsResponse).noDataModel.buttonLink ?: "")
            }

            15 -> {
                (target as CytaLiaFragment).navigator()
                    .navigateTo((payload as AskQuestionInfoUseCase.Result).branch.storeLink)
            }

            16 -> {
                val contract = target as ContractModel
                val holder = payload as ContractViewHolder
                // Flips the contract's expanded flag and rebinds the holder directly, without
                // notifying the adapter.
                contract.expanded = !contract.expanded
                holder.bind(contract)
            }

            17 -> {
                val adapter = target as SpecialDayNameAdapter
                val key = (payload as SelectValue).key
                // Iterates over a copy of items and notifies only the rows whose selection
                // changes. For example, moving the selection from row 1 to row 3 redraws rows 1
                // and 3 and leaves the rest alone.
                adapter.items.toList().forEachIndexed { index, value ->
                    val selected = value.key == key
                    if (value.isSelected != selected) {
                        value.isSelected = selected
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            18 -> {
                val update = target as OrderUpdateState
                val adapter = payload as OrderUpdateAdapter

                // Sends the update's direction when a calendar should be shown, and
                // NoCalendarEvent otherwise.
                if (update.isShowCalendar) {
                    adapter.clickListener(UpdateDirectionEvent(update.direction))
                } else {
                    adapter.clickListener(NoCalendarEvent)
                }
            }

            19 -> {
                (target as MixedViewAdapter).onAction(payload as String)
            }

            20 -> {
                val message = target as CardMessage
                val holder = payload as CardMessageViewHolder
                // This follows the same pattern as action 16, but for a card message's selection.
                message.isSelected = !message.isSelected
                holder.bind(message)
            }

            21 -> {
                (target as UnreviewedReviewsFragment).navigator()
                    .navigateTo((payload as ReviewsResponse).noDataModel.buttonLink ?: "")
            }

            22 -> {
                val state = target as CollectionViewState
                val fragment = payload as CollectionTabItemFragment
                // Only the NoFavorite empty state navigates, using the button link from the app's
                // collection settings. Other states ignore the tap.
                if (state.getNoDataType() == CollectionViewState.NoDataType.NoFavorite) {
                    val navigator = fragment.navigator()
                    val settings = fragment.appBehaviour.collectionSettings.value
                    val link = settings?.noFavoriteProducts?.buttonLink
                    navigator.navigateTo(link ?: "")
                }
            }

            23 -> {
                (target as CollectionCardHolder).dispatchAction(payload as Collection2)
            }

            24 -> {
                val input = target as CitySearchInput
                val controller = payload as CitySearchController
                // Clears the tapped input's text, then resets search on the input held by the
                // controller.
                input.editText!!.text?.clear()
                (controller.input as CitySearchInput).resetSearch()
            }

            25 -> {
                (target as ReminderProductsSheet).navigator()
                    .navigateTo((payload as ReminderOrderDetailBanner).link)
            }

            26 -> {
                (target as OrderAdapter).onAction(
                    OrderDetailClick.ExtraItemClick((payload as OrderListItem.OrderPersonalizeAndExtraItem).extraItems, null)
                )
            }

            27 -> {
                val holder = target as FilterChipViewHolder
                val adapter = payload as CouponCategoryAdapter
                // Tapping the chip that is already selected does nothing. For example, with 2
                // selected and 5 tapped: row 2 is notified, selectedIndex becomes 5, the
                // callback receives categories[5], then row 5 is notified.
                if (!holder.label.isSelected) {
                    holder.applySelectedStyle(true)
                    val adapterPosition = holder.adapterPosition
                    val previousPosition = adapter.selectedIndex
                    adapter.selectedIndex = adapterPosition
                    adapter.notifyItemChanged(previousPosition)
                    adapter.onCategoryClick(adapter.categories[adapterPosition])
                    adapter.notifyItemChanged(adapter.selectedIndex)
                }
            }

            28 -> {
                val binder = target as ItemBinder
                val deliveryDateWarn = payload as DeliveryDateWarnItem
                val root = binder.holder.root
                Navigation.findNavController(root).navigateTo(deliveryDateWarn.warningLink)
            }

            else -> {
                // Every action number above 28, and any negative one, lands here. It then fails on
                // this cast unless the target is a CollectionAddNewProductSheet.
                val sheet = target as CollectionAddNewProductSheet
                val result = payload as FavoriteProductsGetUseCase.Result
                val navigator = sheet.navigator()
                navigator.navigateTo(result.noDataScreen?.buttonLink ?: "")
            }
        }
    }
}
