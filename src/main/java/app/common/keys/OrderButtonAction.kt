package app.common.keys

import com.rallemex.rallemex.network.model.ButtonAttributes

/** A button row of the order detail sheet, for one of the order's button attributes. */
data class OrderButtonAction(
    val item: ButtonAttributes
) : AbstractKeyHash()
