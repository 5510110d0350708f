/*
 * Bundles five result handlers chosen by kind, with flag and target giving each its context. Kind
 * 0 merges a loaded orders page and its banners into OrdersViewModel, kind 1 merges a reviews page
 * into a ReviewsWithFilter, kind 2 validates the video card form and starts a save or an upload,
 * kind 3 runs a stored function, and any other kind picks cart entries to remove. Kinds 0, 2 and 3
 * return Unit; kind 1 and the last kind return the object they build.
 */
package app.inject

import app.base.Result2
import app.basket2.RemoveOp
import app.comment.ReviewsWithFilter
import app.model3.UploadResultConsumer
import app.model6.CartEntry
import app.model6.ReviewResponseModel
import app.model6.ShoppingCartViewModel
import app.order2.OrdersListModel
import app.ui3.setOrPostValue
import app.upload.OrderQueryLoader
import app.upload.UploadUrlRepository
import com.rallemex.rallemex.ui.comment.list.CommentListViewModel
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import java.util.Optional

class MultiActionCallback(
    val flag: Boolean,
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * This constructor stores the function as target under kind 3.
     */
    constructor(flag: Boolean, function0: () -> Unit) : this(flag, 3, function0)

    override fun invoke(p1: Any?): Any? = when (kind) {

        0 -> {

            val vm = target as OrdersViewModel
            val response = p1 as Pair<OrdersListModel, List<Any>>

            val orderListData = response.component1()
            val banners = response.component2()

            // A null isLastPage counts as the last page, so loadOrders stops requesting further
            // pages.
            vm.exhausted = orderListData.isLastPage ?: true

            vm.ordersData.also { data ->
                when {
                    // On the first page with no orders the value becomes a DatePickerFlags holding
                    // noData instead of an OrdersData.
                    flag && orderListData.orders.isNullOrEmpty() ->
                        data.setValue(DatePickerFlags(orderListData.noData))

                    else -> {


                        // Later pages append to the rows already held, starting from empty if the
                        // current value is not an OrdersData; for example, 20 held rows plus a
                        // page of 20 give 40.
                        val existingList: List<Any>
                            = if (flag) listOf()
                              else (data.getValue() as? OrdersData)?.list ?: listOf()

                        data.setValue(
                            OrdersData(
                                list = ArrayList(existingList + orderListData.orders.orEmpty()),
                                banners = banners
                            )
                        )
                    }
                }
            }

            // The state is marked successful only after ordersData has been updated.
            vm.stateLiveData.setOrPostValue(Result2.Success(true))
            Unit
        }

        1 -> {

            val vm = target as CommentListViewModel

            val data = p1 as ReviewResponseModel
            vm.filterState.also {
                // Cursor and isLastPage are stored on filterState for the next request.
                it.cursor = data.cursor
                it.isLastPage = data.isLastPage
            }

            val reviewList =
                when {

                    // The first load replaces the reviews; later loads append to the ones already
                    // in commentsSource.
                    flag -> data.reviews
                    else -> {

                        val currentList =
                            (vm.commentsSource.getValue() as ReviewsWithFilter?)?.reviews.orEmpty()
                                .toMutableList()

                        currentList + data.reviews

                    }
                }

            val sortingList = data.sortings

            // Filter visibility is derived from whether a sorting has been chosen.
            val isFilterVisible = vm.filterState.sortingId != null

            ReviewsWithFilter(
                reviewList,
                sortingList,
                flag,
                isFilterVisible,
                data.searchReviewMaxCharacterCount,
                data.searchReviewMinCharacterCount,
                data.noDataMessage
            )
        }

        2 -> {

            val fragment = target as VideoCardCreateOrUpdateFragment
            val validator = fragment.validator
            // Nothing is saved or uploaded when validation fails.
            if (validator.validate()) {

                val message =
                    fragment.binding.phone.text.toString()

                // With flag only the message is saved (action 1); otherwise the video path is
                // uploaded with it (action 0).
                if (flag) {

                    val vm = fragment.viewModel
                    // Both requests are registered with the view model through addDisposable.
                    vm.addDisposable(
                        vm.saveUseCase.subscribeTo(
                            OrderQueryLoader.Request(
                                phone = message,
                                orderProductToken = vm.args.orderToken
                            ),
                            UploadResultConsumer(vm, message, 1)
                        )
                    )
                } else {

                    val vm = fragment.viewModel
                    vm.addDisposable(
                        vm.uploadUseCase.subscribeTo(
                            UploadUrlRepository.Request(
                                path = vm.args.videoPath,
                                orderToken = vm.args.orderToken,
                                phone = message,
                                orderProductId = vm.args.orderProductId,
                            ),
                            UploadResultConsumer(vm, message, 0)
                        )
                    )
                }
            }
            Unit
        }

        3 -> {

            // The stored function runs only when flag is false.
            if (!flag) {
                (target as () -> Unit)()
            }
            Unit
        }

        else -> {

            // target holds the ids to delete and p1 an Optional that must contain a
            // ShoppingCartViewModel; an empty Optional makes get() throw.
            val deletableIds = target as List<String>?
            val warningData = (p1 as Optional<*>).get() as ShoppingCartViewModel
            // ids are only matched when the warning popup has no entries
            val protectedIds = deletableIds.takeIf {
                warningData.warningPopup?.shoppingCartPopupItems.isNullOrEmpty()
            }

            // Every group's items are flattened into one list and kept only if their identifier is
            // among the ids; for groups [a, b] and [c] with ids [b, c], entries b and c remain,
            // and with no ids nothing remains.
            val itemsToRemove = warningData.shoppingCart
                ?.shoppingCartGroupedItems
                .orEmpty()
                .fold(mutableListOf<CartEntry>()) { acc, group ->
                    acc.apply {
                        addAll(group.shoppingCartItems.orEmpty())
                    }
                }.filter { it.shoppingCartIdentifier in protectedIds.orEmpty() }
                .map { prod ->

                    val warning = warningData.warningPopup?.shoppingCartPopupItems
                        ?.find { it.shoppingCartItemIdentifier == prod.shoppingCartIdentifier }

                    // Warning text is attached only when flag is true.
                    if (flag && warning != null) {
                        prod.product?.warningMessage = warning.warningMessage
                    }

                    return@map prod
                }

            // A missing cart gives empty guid and currency strings, and the unfiltered id list is
            // passed on beside the matched entries.
            RemoveOp(
                (p1.get() as ShoppingCartViewModel).shoppingCart?.guid.orEmpty(),
                (p1.get() as ShoppingCartViewModel).shoppingCart?.workingCountryCurrencyCode.orEmpty(),
                ArrayList(itemsToRemove),
                deletableIds,
            )
        }
    }

}
