/*
 * Shows an info sheet that compares a card message without a logo with one that has a logo; the
 * title, description, both texts and both images come from the navigation arguments' payload and
 * are filled in once the view exists.
 */
package com.rallemex.rallemex.datepicker

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.binding.SheetCardMessageWithoutLogoInfoBinding
import app.datepicker.CardMessageWithoutLogoInfoSheetArgs
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load

class CardMessageWithoutLogoInfoSheet : BaseSheet(10) {

    val binding by viewBinding(SheetCardMessageWithoutLogoInfoBinding::bind)

    /**
     * Holds the sheet's navigation arguments; every shown value is read from their payload.
     */
    val viewModel: CardMessageWithoutLogoInfoSheetArgs by navArgs()

    override fun hasInsetHandling(): Boolean = true

    override fun getDefaultTitle(): String = viewModel.payload.infoTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoDescription.text = viewModel.payload.infoDescription
        binding.withoutLogoText.text = viewModel.payload.cardMessageWithoutLogoText
        // Coil loads each image asynchronously from the payload's value.
        binding.withoutLogoImage
            .load(viewModel.payload.cardMessageWithoutLogoImage)
        binding.withLogoText.text = viewModel.payload.cardMessageWithLogoText
        binding.withLogoImage
            .load(viewModel.payload.cardMessageWithLogoImage)
    }
}
