/*
 * Bottom sheet showing a loyalty order: an optional alert, the product summary and up to two
 * action buttons, all taken from the navigation payload. Everything is bound once in
 * onViewCreated, ending with the header title.
 */
package com.rallemex.rallemex.ui.loyalty.tabs

import app.ui.actions.DeferredAction
import app.additionalproduct.AlertState
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.base.widget.OrderBasicInfoState
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.databinding.SheetLoyaltyOrderDetailBinding
import app.ui3.dpToPx
import app.events.ClickHandler
import app.events.LoyaltyOrderDetailSheetArgs
import app.events.OrderDetailBuilder
import app.inject.BaseSheet
import spans.buildOrderDetailText
import app.codec.StringUtils2

class LoyaltyOrderDetailSheet : BaseSheet(14) {

	private val binding by viewBinding(SheetLoyaltyOrderDetailBinding::bind)
	private val viewModel by navArgs<LoyaltyOrderDetailSheetArgs>()

	override fun onViewCreated(
		view: View,
	    savedInstanceState: Bundle?,
	) {
		super.onViewCreated(view, savedInstanceState)

		// Alert
		val alert = viewModel.payload.infoBox
		// The alert is shown only when infoBox exists. Its text is converted from HTML.
		binding.alertView.visibility = if (alert != null) VISIBLE else GONE
		if (alert != null) {
			binding.alertView.state = AlertState(
				type = AlertType.fromValue(alert.alertType),
				text = StringUtils2.htmlToText(alert.text),
			)
		}

		// Product Basic Info
		val orderDetail = viewModel.payload
		// The product block gets its name, image and detail lines; the lines are built from the
		// whole payload with 2dp spacing.
		binding.orderBasic.bindState(
			OrderBasicInfoState(
				productName = orderDetail.productName,
				imageUrl = orderDetail.productImage,
				infos = buildOrderDetailText(
					builder = OrderDetailBuilder(orderDetail, 0),
					dip = 2.dpToPx(),
				),
			)
		)
		// A new DeferredAction is created and invoked on each product tap, carrying this sheet and
		// the payload.
		binding.orderBasic.onProductClick = { DeferredAction(22, this, orderDetail).invoke() }

		// Buttons
		val buttonsCount = viewModel.payload.buttons.orEmpty().size
		// The button row appears when the list has at least one entry.
		binding.buttons.visibility = if (buttonsCount > 0) VISIBLE else GONE
		// Index 1 maps to primary and index 0 to secondary: with buttons [A, B], primary shows B
		// and secondary A; with only [A], just the secondary button is filled.
		val primary = viewModel.payload.buttons?.getOrNull(1)
		val secondary = viewModel.payload.buttons?.getOrNull(0)

		if (primary != null) {
			binding.primary.visibility = VISIBLE
			binding.primary.text = primary.name
			binding.primary.setOnClickListener(ClickHandler(this, primary, 0))
		}
		if (secondary != null) {
			binding.secondary.visibility = VISIBLE
			binding.secondary.text = secondary.name
			binding.secondary.setOnClickListener(ClickHandler(this, secondary, 1))
		}

		setHeaderTitle(viewModel.payload.modalTitle)
	}
}
