/*
 * Bottom sheet that reads its navigation arguments and hands their payload to the sheet's root
 * view for display.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetLoyaltyInfoBinding
import app.events.LoyaltyInfoSheetArgs
import app.inject.BaseSheet

class LoyaltyInfoSheet : BaseSheet(13) {

	private val binding by viewBinding(SheetLoyaltyInfoBinding::bind)
	private val viewModel by navArgs<LoyaltyInfoSheetArgs>()

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// Called after super.onViewCreated; a null payload is handled inside setLoyaltyInfo.
		binding.root.setLoyaltyInfo(viewModel.payload)
	}
}
