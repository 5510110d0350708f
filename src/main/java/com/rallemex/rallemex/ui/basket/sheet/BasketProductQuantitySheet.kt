package com.rallemex.rallemex.ui.basket.sheet

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import app.util2.AppUtils
import app.basket.ClickListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import databinding.SheetBasketProductQuantityPickerBinding
import app.navargs.BasketProductQuantitySheetArgs

internal class BasketProductQuantitySheet : BaseSheet(2) {

    internal val binding: SheetBasketProductQuantityPickerBinding by viewBinding(SheetBasketProductQuantityPickerBinding::bind)
    internal val bundleArgs: BasketProductQuantitySheetArgs by navArgs()

    private val contentTypeFace: Typeface by lazy {
        ResourcesCompat.getFont(requireContext(), R.font.semibold) ?: Typeface.DEFAULT
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            quantityPicker.setContentTextTypeface(contentTypeFace)
            // The picker index is zero-based while quantities start at 1
            val startQuantity = (if (bundleArgs.currentQuantity > bundleArgs.maxQuantity) {
                bundleArgs.maxQuantity
            } else {
                bundleArgs.currentQuantity
            }) - 1
            // Displayed values run "1" to maxQuantity, so index i shows quantity i + 1.
            val list = (1..bundleArgs.maxQuantity).map { index -> "$index" }.toTypedArray()
            quantityPicker.updateDisplayedValues(list, startQuantity, false)

            btnSave.setOnClickListener {
                // Converts the index back to a quantity for the previous back-stack entry, e.g.
                // index 2 stores 3 under "PickedQuantity".
                findNavController().previousBackStackEntry?.savedStateHandle?.set("PickedQuantity", quantityPicker.value + 1)
                // The basket waits for the "QuantityResultKey" result with the line's identifier, which the
                // sheet's save click (app.basket.ClickListener kind 4) sends before it closes the sheet.
                ClickListener(4, this@BasketProductQuantitySheet).onClick(it)
            }
        }
    }

    companion object {
        /**
         * Hands the quantity the sheet sends back (the "QuantityResultKey" result) to [onResult]
         * with the cart item's identifier and whether it is an increase.
         */
        fun setListener(fragment: Fragment, onResult: (String, Int, Boolean, Boolean) -> Unit) {
            AppUtils.setResultListener(fragment, "QuantityResultKey") { _, bundle ->
                onResult(
                    bundle.getString("IdentifierKey").orEmpty(),
                    bundle.getInt("QuantityKey"),
                    bundle.getBoolean("IsAddKey"),
                    false
                )
            }
        }
    }
}
