package com.rallemex.rallemex.ui.imageconfirmation

import android.os.Bundle
import android.view.View
import app.additionalproduct.CustomItem
import app.binding.BeltaNiaBinding
import app.inject.BaseSheet
import beltania.BeltaNiaSheetArgs
import beltania.CallbackRouter
import beltania.SheetActionRunner
import viewbinding.viewBindingFragmentWithCallbacks

/**
 * The sheet where the user rejects an image confirmation: a reason from the offered list and a
 * message; sending publishes the rejection under "BeltaNiaSheet" and closes the sheet.
 */
class BeltaNiaSheet : BaseSheet(9) {

    val args by lazy { BeltaNiaSheetArgs.fromBundle(SheetActionRunner(this, 0).invoke() as Bundle) }

    val binding by viewBindingFragmentWithCallbacks(BeltaNiaBinding::bind, CallbackRouter(0))

    override fun getScreenName(): String = "Image Confirmation Reject"

    override fun getDefaultTitle(): String = args.reject.description

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reasonSelector.setItems(args.reject.reasons.map { CustomItem(it.id, it.title) })
        binding.sendButton.setOnClickListener { SheetActionRunner(this, 1).invoke() }
    }

    companion object
}
