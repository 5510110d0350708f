/*
 * Shows a screen for editing the name, message and purpose of an order's card, with the view model
 * holding the state. onViewCreated initializes the view model from the navigation arguments,
 * observes its card, selected-reason and update-message data, and wires the clicks. Each card
 * update fills the text fields and rebuilds the reason drop-down from viewModel.map. Picking an
 * item sends its key to the view model. Submitting packs the fields and the selected reason key
 * into a CardInfo for sendMessage. Each updateMessage value opens a warning dialog, and its OK
 * button publishes the edited card as a fragment result.
 */
package com.rallemex.rallemex.editcardmessage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.base.widget.DropDownSheetDialog
import com.base.widget.toStringListNoNull
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.usecases.checkout.CardMessagePutUseCase
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet
import com.rallemex.corev2.extension.clickWithDebounce
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.safeCatching
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.data.models.KeyValue
import com.rallemex.databinding.FragmentEditCardMessageBinding
import com.seltavel.codex.models.OrderCardInfoCardModel
import com.seltavel.codex.models.order.OrderProductCardView
import unnamed.AppNavDirections
import unnamed.BaseFragment
import unnamed.EditCardMessageFragmentArgs
import com.rallemex.rallemex.editcardmessage.EditCardMessageViewModel
import androidx.core.os.bundleOf
import unnamed.dialog
import androidx.fragment.app.setFragmentResult
import by.kirich1409.viewbindingdelegate.viewBinding

class EditCardMessageFragment : BaseFragment(R.layout.fragment_edit_card_message) {

    private val viewModel: EditCardMessageViewModel by viewModels()
    /**
     * Bound to requireView, so the binding is only usable between onViewCreated and view
     * destruction. The trailing lambda runs at destruction.
     */
    private val binding by viewBinding({ fragment: Fragment ->
        FragmentEditCardMessageBinding.bind(fragment.requireView())
    }) {
        // The reason sheet does not outlive the view
        if (dropDownSheet?.isShowing.isTrue()) {
            dropDownSheet?.dismiss()
        }
        dropDownSheet = null
    }
    private val navArgs by navArgs<EditCardMessageFragmentArgs>()
    /**
     * Stays null until the first card update and again after the view is destroyed. While it is
     * null, showReasonDialog does nothing.
     */
    private var dropDownSheet: DropDownSheetDialog? = null

    override fun screenName(): String? = "Message Card"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Runs on every view creation with the same navigation arguments, not only the first.
            initialize(navArgs.orderId, navArgs.orderProductId, navArgs.cardId, getString(R.string.choose_purpose_delivery))
            // The observers use viewLifecycleOwner, so they stop with the view and never reach a
            // cleared binding.
            cardMessage.observe(viewLifecycleOwner, ::setCardInfo)
            selectedReason.observe(viewLifecycleOwner, ::setSelectedReason)
            updateMessage.observe(viewLifecycleOwner, ::showUpdateMessage)
        }

        with(binding) {
            btnGoOn.clickWithDebounce {
                submitCardMessage()
            }

            includedCard.cardOpenDialog.clickWithDebounce {
                navigateToMessageSheet()
            }

            includedCard.cardViewReason.clickWithDebounce {
                showReasonDialog()
            }

            val messageEditText = includedCard.messageEditText

            // A message picked in ReadyUseCardMessagesSheet replaces the whole message field.
            ReadyUseCardMessagesSheet.listenSelectedMessage(this@EditCardMessageFragment) { message ->
                messageEditText.setText(message)
            }
        }
    }

    private fun submitCardMessage() {
        viewModel.sendMessage(
            cardInfo = getCardInfo(navArgs.cardId),
            orderProductId = navArgs.orderProductId,
            orderId = navArgs.orderId
        )
    }

    private fun getCardInfo(cardId: String?): CardMessagePutUseCase.CardInfo {
        // If no reason has been picked, this is null and the indicator is sent as null.
        val indicator = viewModel.selectedReason.value
        return CardMessagePutUseCase.CardInfo(
            name = binding.includedCard.nameEditText.text.toString(),
            message = binding.includedCard.messageEditText.text.toString(),
            id = cardId,
            indicator = indicator?.key
        )
    }

    private fun navigateToMessageSheet() {
        val action = AppNavDirections.actionToReadyUseCardMessages()
        findNavController().W(action)
    }

    private fun showReasonDialog() {
        dropDownSheet?.show()
    }

    private fun setCardInfo(cardInfo: OrderCardInfoCardModel?) {
        cardInfo?.let {
            with(binding.includedCard) {
                messageEditText.setText(cardInfo.message)
                nameEditText.setText(cardInfo.name)
            }
        }

        // The sheet is built even when cardInfo is null, so the reason picker exists once any card
        // update arrives. Its items come from the values of viewModel.map, in order.
        dropDownSheet = DropDownSheetDialog(
            requireContext(),
            config = DropDownSheetDialog.Config(6, dataSource = viewModel.map.map { it.value }.toStringListNoNull())
        ).apply {
            setOnItemSelectedListener { index, _ -> onReasonPicked(index) }
        }
    }

    private fun setSelectedReason(keyValue: KeyValue) {
        binding.includedCard.reasonTextView.setText(keyValue.value)
    }

    private fun showUpdateMessage(message: String) {
        dialog(cancelable = true) {
            buildWarningDialog(message, this)
        }
    }

    private fun onReasonPicked(
        index: Int,
    ) {
        // getOrNull ignores a position outside the map. For example, index 5 with a 3-entry map
        // gives null and nothing is reported.
        viewModel.map.getOrNull(index)?.let { keyValue ->
            viewModel.reasonPicked(keyValue.key)
        }
    }

    /**
     * When called from showUpdateMessage, the receiver and the dialog parameter are the same
     * builder, and every setting goes through the parameter.
     */
    private fun CSMaterialAlertDialogBuilder.buildWarningDialog(message: String, dialog: CSMaterialAlertDialogBuilder) {
        dialog.setTitle(R.string.warning_info)
        dialog.setMessage(message)
        // On OK, the current name and message are published as an OrderProductCardView under the
        // key "Update Card Message Key". This happens before the navigation call below.
        dialog.setPositiveButton(R.string.warning_okay) { _, _ ->
            this@EditCardMessageFragment.setFragmentResult("Update Card Message Key", bundleOf("Update Card Message Key" to OrderProductCardView(binding.includedCard.nameEditText.text.toString(), binding.includedCard.messageEditText.text.toString())))
            safeCatching<Any> { findNavController().d0() }
        }
        // With cancelling turned off, the OK button is the way out of the dialog, and it is the
        // button that sends the result.
        dialog.setCancelable(false)
    }

    companion object
}
