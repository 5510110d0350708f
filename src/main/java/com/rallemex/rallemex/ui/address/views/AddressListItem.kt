/*
 * A vertical row that shows one address: contact name, address line, city with its optional
 * district, and a phone number with its middle hidden. The constructor inflates the bound layout
 * into this view and sets dividers between its children. After that, each set call fills the text
 * views from an Address, so the same row can be filled again.
 */
package com.rallemex.rallemex.ui.address.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.rallemex.rallemex.R
import com.rallemex.rallemex.databinding.LayoutAddressItemBinding
import com.rallemex.rallemex.network.model.Address
import app.drawable.DrawableLoader

class AddressListItem(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0) {

    /**
     * Passing this as the parent attaches the inflated children straight into this layout.
     */
    private val binding = LayoutAddressItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        orientation = VERTICAL
        dividerDrawable = DrawableLoader.load(context, R.drawable.divider_grid_1)
        showDividers = SHOW_DIVIDER_MIDDLE
    }

    /**
     * The phone is shown as its first two and last two characters around "***", so "5551234567"
     * becomes "55***67".
     */
    fun set(data: Address) {
        with(binding) {
            name.text = data.contactName
            addressLine.text = data.addressLine

            // city, followed by the district when there is one
            city.text = runCatching {
                val cityKeyValue = data.city
                val district = data.district
                val city = cityKeyValue?.value ?: ""
                // City "A" with no district, or an empty one, gives "A", and district "B" gives "A
                // / B". Any exception inside the block gives "".
                if (district?.value.isNullOrEmpty()) {
                    city
                } else {
                    "$city / ${district?.value ?: ""}"
                }
            }.getOrNull() ?: ""

            // phone number, masked in the middle
            phone.text = data.phoneNumber.take(2) + "***" + data.phoneNumber.takeLast(2)
        }
    }
}
