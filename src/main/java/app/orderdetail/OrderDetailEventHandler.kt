/*
 * Implements the UI callbacks of an order detail fragment as one function object. The index chosen
 * at construction decides how the untyped value is cast and handled, so each callback site needs
 * its own instance with the matching index. Handlers reach into the fragment for its view model,
 * adapter, binding and navigation controller, so they must run while the fragment and its view
 * exist. The view model's selectedOrderItem is shared state: the video result, order action and
 * camera branches read it, and it is set elsewhere before those callbacks arrive.
 */
package app.orderdetail

import android.content.DialogInterface
import android.view.View
import app.collection.list.ClickDispatcher
import app.dialog.DialogHelper
import app.model3.VideoCardCreateOrUpdateFragmentArgs
import app.model4.CreateOrUpdate
import app.model4.DefaultAction
import app.model4.ParcelableModel
import app.model6.OrderDetail2ViewState
import app.model6.OrderListItem
import navigation.NavigationHelper
import app.navigation.directions.bannerAction
import app.navigation.directions.sheetAction
import app.camera.CameraParcelable
import app.camera.VideoResult
import app.order2.ArMessageDetailViewModel
import app.ui.sheet.DeepLinkRouter
import app.util3.CommonUtils
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder

/**
 * Handles the callbacks of [OrderDetailFragment2]; [index] selects which callback this instance serves.
 */
class OrderDetailEventHandler(
    private val fragment: OrderDetailFragment2,
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (index) {
            // Receives the result of the video card screen, writes the upload flag onto the card
            // of the selected order item, and then redraws only that row.
            0 -> {
                val adapter = fragment.detailAdapter
                val result = value as ParcelableModel

                // Only CreateOrUpdate marks the video as uploaded; DefaultAction (any other model) clears the flag
                // on the matching card.
                val arMessage = when (result) {
                    is CreateOrUpdate -> ArMessageDetailViewModel(result.path, result.phone)
                    else -> null
                }

                val viewModel = fragment.getViewModel()
                val videoUploaded = arMessage != null
                val currentList = adapter.value.currentList
                var changedPosition: Int? = null

                for ((position, item) in currentList.withIndex()) {
                    // Every list item is cast to OrderListItem, so the adapter must hold only that
                    // type; only video cards are compared by id.
                    val listItem = item as OrderListItem
                    if (listItem is OrderListItem.OrderProductVideoCard) {
                        // With no selected item, nothing is changed and no row is redrawn.
                        val selectedItem = viewModel.selectedOrderItem
                        if (selectedItem != null && listItem.orderItem.id == selectedItem.id) {
                            listItem.orderItem.videoCard?.videoUploaded = videoUploaded
                            // If several cards match, each gets the flag but only the last
                            // matching position is notified.
                            changedPosition = position
                        }
                    }
                }
                if (changedPosition != null) {
                    adapter.value.notifyItemChanged(changedPosition)
                }
            }
            1 -> {
                // A null link does nothing; otherwise a banner opens with the link and the
                // localized FAQ title, and then the screen event is logged.
                val faqLink = value as String?
                if (faqLink != null) {
                    val targetFragment = fragment
                    CommonUtils.showFragmentWithListener(
                        targetFragment, bannerAction(188, faqLink, targetFragment.getString(R.string.order_trackdetail_faq), null)
                    )
                    targetFragment.sendScreenEvent("Order Detail Faq")
                }
            }
            2 -> {
                // Shows a dialog whose clicks go, together with the possibly null message, to a
                // ClickDispatcher for this fragment.
                val message = value as String?
                DialogHelper.showDialog(
                    fragment, true, false, { ClickDispatcher(12, message, fragment)(it) }, 6
                )
            }
            3 -> {
                // Opens the video card editor for an existing video, passing false where the
                // camera branch passes true.
                val model = value as VideoCardUIModel
                val orderItemHashedId = model.orderItemHashedId
                val path = model.path
                val receiverPhone = model.receiverPhone
                val orderProductId = model.orderProductId
                NavigationHelper.getCurrentEntry(fragment).navigate(
                    R.id.videoCardCreateOrUpdateFragment,
                    VideoCardCreateOrUpdateFragmentArgs(path, orderItemHashedId, orderProductId, false, receiverPhone).toBundle(),
                    null, null
                )
            }
            4 -> {
                // Both the action and the selected item may be null here.
                val orderAction = value as Int?
                fragment.handleOrderAction(orderAction, fragment.getViewModel().selectedOrderItem)
            }
            5 -> {
                // The first flag gates the reload and the second also requests a refresh; for
                // example (true, false) reloads without the flag and (false, true) does nothing.
                val pair = value as Pair<Boolean, Boolean>
                if (pair.first) {
                    if (pair.second) {
                        fragment.getViewModel().refreshRequested = true
                    }
                    fragment.loadOrder()
                }
            }
            6 -> {
                // The clicked view is not used.
                val view = value as View
                NavigationHelper.getCurrentEntry(fragment).navigate(DeepLinkRouter.createFragmentDestination(R.id.ivrFragment))
            }
            7 -> {
                val view = value as View
                // The refresh flag is set before the sheet is opened.
                fragment.getViewModel().refreshRequested = true
                val navController = NavigationHelper.getCurrentEntry(fragment)

                // Ids come from the current detail state; with no state, the hashed ids fall back
                // to empty strings and the order id to 0.
                val orderHashedId = (fragment.getViewModel().detailState.value as OrderDetail2ViewState?)?.orderHashedId
                val customerHashId = (fragment.getViewModel().detailState.value as OrderDetail2ViewState?)?.customerHashId
                val orderId = (fragment.getViewModel().detailState.value as OrderDetail2ViewState?)?.orderId ?: 0

                navController.navigate(sheetAction(orderHashedId ?: "", customerHashId ?: "", orderId))
            }
            8 -> {
                val cameraResult = value as CameraParcelable
                // Only video results are handled, and only when an order item is selected; a
                // missing receiver gives an empty phone.
                if (cameraResult is VideoResult) {
                    val selectedItem = fragment.getViewModel().selectedOrderItem
                    if (selectedItem != null) {
                        val navController = NavigationHelper.getCurrentEntry(fragment)
                        val uri = cameraResult.uri
                        val orderItemIdHashed = selectedItem.orderItemIdHashed
                        val receiver = selectedItem.receiver
                        val receiverPhone = receiver?.phoneNumber ?: ""
                        // The numeric item id is passed as a string.
                        val orderProductId = selectedItem.id.toString()
                        navController.navigate(
                            R.id.videoCardCreateOrUpdateFragment,
                            VideoCardCreateOrUpdateFragmentArgs(uri, orderItemIdHashed, orderProductId, true, receiverPhone).toBundle(),
                            null, null
                        )
                    }
                }
            }
            9 -> {
                // Fills in the hide-order confirmation dialog the caller builds: giving up only
                // closes it, and confirming calls the fragment's onPositiveButtonClicked.
                val builder = value as CSMaterialAlertDialogBuilder
                builder.setTitle(R.string.hide_order)
                builder.setMessage(R.string.ordertrackdetail_delete_message)
                builder.setCancelable(true)
                builder.setNegativeButton(R.string.warning_give_up, null)
                builder.setPositiveButton(
                    R.string.ordertrackdetail_cancel_message,
                    DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
                        fragment.onPositiveButtonClicked()
                    }
                )
            }
            else -> {
                // Renders a new view state: the list is submitted and the pay bar shows only when
                // pay.isShow is true, so a null pay hides it.
                val state = value as OrderDetail2ViewState
                fragment.detailAdapter.value.submitList(state.adapterList)

                val pay = state.pay
                val binding = fragment.binding
                binding.payInfo.payContainer.visibility =
                    if (pay?.isShow != true) View.GONE else View.VISIBLE
                // The text is set even when the bar is hidden, and it becomes null when there is
                // no pay info.
                binding.payInfo.payText.text = pay?.buttonText
            }
        }
    }
}
