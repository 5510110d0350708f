/*
 * Shows a dialog telling the user that a coupon payment's price changed, filled with the message
 * and the old and new prices from its navigation arguments. It cannot be cancelled. The close
 * button only dismisses it, while the continue button first posts an empty fragment result under
 * the key "CouponPayErrorDialog", so a listener registered for that key learns that the user chose
 * to go on.
 */
package com.rallemex.rallemex.coupon.component

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.DialogCouponErrorBinding
import couponui.CouponPayErrorDialogArgs
import app.ui.verification.BaseInjectDialogFragment
import extensions.formatPriceLabel

class CouponPayErrorDialog : BaseInjectDialogFragment(1) {

    private val viewModel by navArgs<CouponPayErrorDialogArgs>()
    private val binding by viewBinding(DialogCouponErrorBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The window is set up before the view is created because Window.requestFeature must be
        // called before content is added; the transparent background lets the layout draw its own
        // shape.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and taps outside are ignored, so only the two buttons can close the dialog.
        isCancelable = false

        binding.message.text = viewModel.popupModel.message
        // Both prices are formatted from their effectivePrice and shown after a ": " prefix.
        binding.oldTotalPrice.text = ": ${viewModel.popupModel.oldPrice.formatPriceLabel { it.effectivePrice }}"
        binding.newPrice.text = ": ${viewModel.popupModel.newPrice.formatPriceLabel { it.effectivePrice }}"

        //region Listeners:
        binding.closeButton.setOnClickListener {
            // No result is posted here, so a listener for the dialog's key does not fire.
            dismiss()
        }

        binding.btnContPay.setOnClickListener {
            setFragmentResult("CouponPayErrorDialog", Bundle())
            dismiss()
        }
        //endregion
    }

    companion object
}
