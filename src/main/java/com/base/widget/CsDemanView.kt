/*
 * Shows a demand card: a header with branch, date and order number, a product summary in an
 * OrderBasicInfoView, a detail button, a track-status button, and a badge. Assigning state
 * re-renders the card through renderState. Every user action leaves through the single onEvent
 * callback, which receives a ButtonClick, the product name or the branch link. Saving copies the
 * DemandState together with the superclass state. Restoring assigns that copy back to state, so
 * the card redraws.
 */
package com.base.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import by.kirich1409.viewbindingdelegate.viewBinding

import com.rallemex.rallemex.R
import com.rallemex.databinding.ContentCsDemandBinding

import app.util3.CommonUtils

import android.util.TypedValue

import app.alerter.LegalPermissionUtils
import app.text2.TextHelper

import com.rallemex.corev2.extension.clickWithDebounce

import app.additionalproduct.DemandState

class CsDemanView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    /**
     * Every assignment, including the edit-mode sample and a restore, calls renderState with the
     * new value.
     */
    var state: DemandState = DemandState()
        set(value) {
            field = value
            renderState(value)
        }

    /**
     * Binds to the layout that init inflates, so the inflate must happen before any binding
     * access.
     */
    private val binding by viewBinding(ContentCsDemandBinding::bind)
    /**
     * Defaults to a no-op, so events fired before the owner sets a handler are dropped.
     */
    var onEvent: (Any?) -> Unit = {}

    init {
        View.inflate(context, R.layout.content_cs_demand, this)
        orientation = VERTICAL

        // The buttons report which was tapped; the card's owner opens the demand or its order.
        binding.detailButton.clickWithDebounce {
            onEvent(ButtonClick.Detail)
        }

        binding.trackStatusButton.clickWithDebounce {
            onEvent(ButtonClick.TrackStatus)
        }

        // Reads state at click time, so it reports the current product name.
        binding.basicInfo.onProductClick = {
            onEvent(state.productName)
        }

        // Layout-editor previews get sample values, so the card renders without real data.
        if (isInEditMode) {
            state = DemandState(
                branchName = "\u00d6rnek Ma\u011faza",
                branchLink = "https://www.shop.example",
                updateDate = "12.10.2023 14:30",
                productName = "K\u0131rm\u0131z\u0131 G\u00fcl Buketi",
                productImageUrl = "https://example.com/product.jpg",
                orderNo = "123456789",
                demandReason = "\u00dcr\u00fcn Hasarl\u0131",
                demandStatusText = "\u0130nceleniyor",
                demandStatusTextColor = LegalPermissionUtils.resolveResource(R.color.blue_500), // Mavi
                demandStatusBackgroundColor = LegalPermissionUtils.resolveResource(R.color.black),
            )
        }
    }

    /** The card's buttons, as onEvent reports them. */
    enum class ButtonClick { Detail, TrackStatus }

    fun renderState(demandState: DemandState) {
        // The header is rebuilt on every call, entirely from demandState.
        binding.header.text = TextHelper.buildText(0) {
            append(demandState.branchName)
            append("•")
            append("Sipariş tarihi: ${demandState.updateDate}")
            append("Talep No: ${demandState.orderNo}")
        }

        // The handler reports state.branchLink rather than the argument's value. When renderState
        // is called from the state setter, both are the same.
        CommonUtils.setLinkMovementHandler(binding.header) {
            onEvent(state.branchLink)
        }

        binding.basicInfo.state = (
            OrderBasicInfoState(
                productName = demandState.productName,
                imageUrl = demandState.productImageUrl,
                infos = TextHelper.buildText(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4f, resources.displayMetrics).toInt()) {
                    append("Talep No: ${demandState.orderNo}")
                    append("•")
                    append("Mağaza: ${demandState.branchName}")
                    append("•")
                    append("Talep Nedeni: ${demandState.demandReason}")
                },
                selectableRange = IntRange(0, 0),
                imageSize = OrderBasicInfoView.ImageRoundedCorner.Square,
                productMaxLine = 1,
                dividerContent = R.drawable.divider_grid_2
            )
        )

        // Hidden parts use GONE, so they take no space in the vertical layout.
        binding.actionButtons.visibility = if (demandState.isVisibleButtons) View.VISIBLE else View.GONE
        binding.badge.visibility = if (demandState.isBullet) View.VISIBLE else View.GONE

        requestLayout()
    }

    override fun onRestoreInstanceState(savedState: Parcelable?) {
        // Any other Parcelable is handed to the superclass unchanged.
        if (savedState !is DemandState) {
            super.onRestoreInstanceState(savedState)

            return
        }

        super.onRestoreInstanceState(savedState.superSavedState)

        // The restored values are assigned to state, which renders them.
        state = savedState
    }

    override fun onSaveInstanceState(): Parcelable {
        // Copies every field of the current state and adds the superclass's saved state, so a
        // restore gets both back.
        return state.run {
            DemandState(
                branchName = branchName,
                branchLink = branchLink,
                updateDate = updateDate,
                productName = productName,
                productImageUrl = productImageUrl,
                orderNo = orderNo,
                demandReason = demandReason,
                demandStatusText = demandStatusText,
                demandStatusTextColor = demandStatusTextColor,
                demandStatusBackgroundColor = demandStatusBackgroundColor,
                isVisibleButtons = isVisibleButtons,
                superSavedState = super.onSaveInstanceState(),
                isBullet = isBullet
            )
        }
    }
}
