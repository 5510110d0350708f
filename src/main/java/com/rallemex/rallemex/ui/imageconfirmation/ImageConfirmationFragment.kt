/*
 * Shows an order's image so the user can approve or reject it while a countdown runs, and mirrors
 * the order's status from the view model. onCreate loads the confirmation once. onViewCreated
 * binds four view-model streams: countdown text, timer state, screen state and one-off events.
 * Clicks either call the view model directly or set an event on it, and the event observer turns
 * events into navigation, dialogs, snackbars or links. Rejection goes through a bottom sheet whose
 * fragment result returns here, may pass a confirm popup, and ends in submitComment; success,
 * timer end and any sheet result reload through fetchConfirmation.
 */
package com.rallemex.rallemex.ui.imageconfirmation

import android.os.Bundle
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import viewbinding.viewBindingFragmentWithCallbacks
import coil.load
import app.alerter.CountdownLiveData
import app.alerter.Millis
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.OrderStatus
import com.rallemex.rallemex.network.model.SliderAdapterView
import com.rallemex.databinding.FragmentImageConfirmationBinding
import dialogs.DialogHelper
import app.navigation.directions.ActionGlobalBeltaNiaSheet
import app.navigation.directions.ActionGlobalSyriNoFragment
import app.ui3.ifElse
import com.rallemex.corev2.extension.orZero
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import app.util3.CommonUtils
import beltania.ImageConfirmationViewModel
import beltania.ParcelableContract
import beltania.Rejected
import androidx.core.os.BundleCompat
import beltania.InvalidInputEffect
import beltania.Navigate as NavigateEvent
import beltania.OpenOrderDetailLink as OpenOrderDetailLinkEvent
import beltania.ShowErrorToast as ShowErrorToastEvent
import beltania.ShowRejectPopup as ShowRejectPopupEvent
import beltania.ShowSuccessToast as ShowSuccessToastEvent
import app.inject.InjectableFragment
import ui.form.errors.ErrorSnackbars
import app.text2.PriceFormatter
import app.text2.isNotNullOrEmpty
import app.deeplink.navigateToMainPage
import app.text2.Futures
import com.rallemex.corev2.extension.safeCatching

class ImageConfirmationFragment : InjectableFragment(23) {

    override fun getScreenName() = "Order Visual Approval"

    /**
     * Scoped to this fragment, so its state outlives view recreation while the fragment stays
     * alive.
     */
    internal val imageConfirmationViewModel by viewModels<ImageConfirmationViewModel>()

    val binding by viewBindingFragmentWithCallbacks(FragmentImageConfirmationBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than onViewCreated, so returning from another destination does
        // not refetch; observers attached later still receive the latest state value.
        imageConfirmationViewModel.fetchConfirmation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(imageConfirmationViewModel) {
            countdown.observe(viewLifecycleOwner) { value ->
                val millis = value as Millis
                // Splits milliseconds into whole minutes and leftover seconds, e.g. 125000 gives
                // 125000/60000 = 2 and 125000%60000/1000 = 5, shown as "02:05"; %02d pads to two
                // digits but does not cap minutes.
                val minutes = (millis.millis / 60000).toInt()
                val seconds = (millis.millis % 60000 / 1000).toInt()
                val timeString = String.format("%02d:%02d", minutes, seconds)
                val string = getString(R.string.image_confirmation_remaining_text, timeString)
                val spannableString = SpannableString.valueOf(string)
                // The formatted time is passed as the bold part of the localized sentence.
                CommonUtils.applyStyleSpans(spannableString, boldText = timeString)
                binding.remainingTime.text = spannableString
            }

            remainingTime.observe(viewLifecycleOwner) { timerState ->
                binding.remainingTimeParent.isVisible = timerState == CountdownLiveData.TimerState.COUNTING
                // On FINISHED the screen returns to itself, if needed, and reloads, so the expired
                // status replaces the approval controls.
                if (timerState == CountdownLiveData.TimerState.FINISHED) {
                    // Come back to this screen if another destination was opened on top of it
                    safeCatching {
                        val current = findNavController().currentBackStackEntry
                        if (current?.destination?.id != R.id.imageConfirmationFragment)
                            findNavController().popBackStack(R.id.imageConfirmationFragment, inclusive = false)
                    }
                    fetchConfirmation()
                }
            }

            state.observe(viewLifecycleOwner) {
                // With no order the image view is given an empty alias.
                val alias = it.response.order?.image ?: ""
                binding.img.load(alias)

                // A cancelled order hides the content and image and shows the noContent block
                // further down instead.
                binding.contentLayout.isVisible = !it.isCancelled
                binding.imgFrame.isVisible = !it.isCancelled
                binding.orderNo.subtitle = it.response.order?.let { order -> order.orderItemId.toString() } ?: ""
                binding.productPrice.subtitle = it.response.order?.let { order -> PriceFormatter.formatAmountWithCurrency(order.price, currency = "TL") } ?: ""
                // The delivery label depends only on isCargo; a missing order counts as not cargo.
                binding.deliveryDate.title = requireContext().getString(
                    (it.response.order?.isCargo == true).ifElse(
                        R.string.image_confirmation_estimated_delivery_date,
                        R.string.image_confirmation_wanted_delivery_date
                    )
                )
                binding.deliveryDate.subtitle = it.response.order?.wantedDeliveryDate.orEmpty()

                binding.info.text = it.response.order?.infoText ?: ""
                binding.info.isVisible = (it.response.order?.infoText ?: "").isNotEmpty() && !it.isCancelled

                binding.infoMessage.text = it.response.infoMessage.orEmpty()
                // The info message appears only for PENDING orders that have a non-empty message.
                binding.infoMessage.isVisible = it.response.status.status == OrderStatus.PENDING &&
                    it.response.infoMessage.orEmpty().isNotEmpty()

                binding.status.title = it.response.status.title
                binding.status.subtitle = it.response.status.description

                // -1 means the state has no status icon
                binding.status.icon = if (it.statusIcon == -1) null else requireContext().getDrawable(it.statusIcon)
                // The status row needs some text and an icon; with -1 it stays hidden even if text
                // exists.
                binding.status.isVisible =
                    (it.response.status.title.isNotEmpty() || it.response.status.description.isNotEmpty()) && it.statusIcon != -1

                binding.sellerNote.title = it.shipmentInfo?.title
                binding.sellerNote.subtitle = it.shipmentInfo?.description
                // The seller note needs shipmentInfo plus at least a title or a description.
                binding.sellerNote.isVisible = it.shipmentInfo != null &&
                    (it.shipmentInfo?.description.isNotNullOrEmpty() || it.shipmentInfo?.title.isNotNullOrEmpty())

                // EXPIRED and APPROVED each get their own banner, and both reuse the status
                // description as their text.
                binding.warnInfo.isVisible = it.response.status.status == OrderStatus.EXPIRED
                binding.warnInfo.text = it.response.status.description
                binding.warnSuccess.isVisible = it.response.status.status == OrderStatus.APPROVED
                binding.warnSuccess.text = it.response.status.description

                binding.noContent.isVisible = it.isCancelled
                binding.noContentTitle.text = it.response.status.description

                // approve/reject buttons are only shown while the order waits for approval
                binding.buttonsLayout.isVisible = it.response.status.status == OrderStatus.PENDING

                // This observer also sets remainingTimeParent, as the timer-state observer does,
                // so whichever fires last decides its visibility; here a remainingSeconds that,
                // after orZero, is not above zero hides it.
                binding.remainingTimeParent.isVisible = it.response.order?.remainingSeconds.orZero > 0

                binding.orderDetailButton.text = it.response.orderDetailButton?.text ?: ""
                // The detail button is for non-pending orders that carry button data.
                binding.orderDetailButton.isVisible =
                    it.response.status.status != OrderStatus.PENDING && it.response.orderDetailButton != null
            }

            eventFlow.observe(viewLifecycleOwner) {
                when (it) {
                    is NavigateEvent -> findNavController().navigate(it.direction)
                    is InvalidInputEffect -> DialogHelper.show(this@ImageConfirmationFragment, false, true) {
                        fetchConfirmation()
                    }
                    is ShowSuccessToastEvent -> {
                        // After a successful submit the snackbar is shown with buttonsLayout
                        // passed in, and the reload brings in the new status.
                        ErrorSnackbars.showSuccess(this@ImageConfirmationFragment, it.message, null, binding.buttonsLayout, 0)
                        fetchConfirmation()
                    }
                    is ShowErrorToastEvent -> ErrorSnackbars.showError(this@ImageConfirmationFragment, it.message)

                    is ShowRejectPopupEvent -> {
                        val popup = it.content
                        val rejectReason = it.comment
                        val rejectReasonId = it.rejectionId
                        // The positive button sends the rejection with the reason and id captured
                        // from the event; both button labels fall back to string resources when
                        // the popup has none.
                        DialogHelper.showDialog(this@ImageConfirmationFragment, false, { builder ->
                            builder.setTitle(popup.popupTitle)
                            builder.setMessage(popup.popupMessage)
                            builder.setPositiveButton(popup.getRejectButton()?.text ?: getString(R.string.warning_okay)) { _, _ ->
                                submitComment(false, rejectReason, rejectReasonId, null)
                            }
                            builder.setNegativeButton(popup.getCancelButton()?.text ?: getString(R.string.do_cancel)) { d, _ -> d.dismiss() }
                        })
                    }

                    is OpenOrderDetailLinkEvent -> Futures.openLink(findNavController(), it.link)
                }
            }
        }

        binding.btnReject.setDebouncedClick {
            // Opens the rejection sheet only when the order has reject data, by setting a
            // NavigateEvent on the view model rather than navigating here.
            imageConfirmationViewModel.stateLiveData.value?.response?.order?.reject?.let {
                imageConfirmationViewModel.eventLiveData.value = NavigateEvent(ActionGlobalBeltaNiaSheet(it))
            }
        }

        binding.btnConfirm.setDebouncedClick {
            // Approval sends an empty comment and no rejection id.
            imageConfirmationViewModel.submitComment(true, "", null, null)
        }

        binding.noContentButton.setDebouncedClick {
            findNavController().navigateToMainPage(null)
        }

        binding.imgFrame.setDebouncedClick {
            // A missing image opens the viewer with an empty alias.
            val image = imageConfirmationViewModel.state.value?.response?.order?.image.orEmpty()
            val list = arrayOf<SliderAdapterView>(SliderAdapterView.Image(image))
            // The viewer gets a one-item list starting at index 0.
            findNavController().navigate(ActionGlobalSyriNoFragment(list, 0))
        }

        binding.orderDetailButton.setDebouncedClick {
            // Blank or missing links are dropped, so nothing opens.
            imageConfirmationViewModel.stateLiveData.value?.response?.orderDetailButton?.link.orEmpty().takeIf { it.isNotEmpty() }?.let {
                imageConfirmationViewModel.eventLiveData.value = OpenOrderDetailLinkEvent(it)
            }
        }

        // This key must match the one the rejection sheet sets. Any result reloads the
        // confirmation so the screen shows the status after rejection. A rejection (the sheet's
        // Send) asks the detail's reject popup first, or is sent at once when there is none.
        setFragmentResultListener("BeltaNiaSheet") { _, bundle ->
            (BundleCompat.getParcelable(bundle, "KEY_RESULT", ParcelableContract::class.java) as? Rejected)?.let { rejected ->
                val popup = imageConfirmationViewModel.stateLiveData.value?.response?.rejectPopupContent
                // Message and id from the sheet go into the popup event, so its confirm button
                // submits what the user chose.
                if (popup != null) imageConfirmationViewModel.eventLiveData.value = ShowRejectPopupEvent(popup, rejected.message, rejected.id)
                else imageConfirmationViewModel.submitComment(false, rejected.message, rejected.id, null)
            }
            // Runs for every result from the sheet, including ones that are not Rejected.
            imageConfirmationViewModel.fetchConfirmation()
        }

    }

}
