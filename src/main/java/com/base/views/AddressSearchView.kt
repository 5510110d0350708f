/*
 * Address search field with two states held in isActivated: while inactive it reports no address,
 * and setAddress activates it, tints the icon and text white and shows the clear button. The
 * address survives view recreation by being saved in a Bundle beside the parent state and replayed
 * through setAddress on restore.
 */
package com.base.views

import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.rallemex.rallemex.R
import unnamed.AddressClearedCallback
import androidx.core.content.ContextCompat as ContextColors

class AddressSearchView protected constructor() : LinearLayoutCompat(null) {
    private lateinit var addressText: TextView
    private lateinit var clearButton: ImageView
    private lateinit var searchIcon: ImageView

    /**
     * Returns null while inactive, whatever the text view holds.
     */
    fun getAddress(): String? {
        return if (isActivated) {
            addressText.text.toString()
        } else
            null
    }

    fun setAddress(address: String) {
        isActivated = true

        // Change address container states
        searchIcon.setColorFilter(ContextColors.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
        addressText.text = address
        addressText.setTextColor(ContextColors.getColor(context, R.color.white))
        clearButton.visibility = VISIBLE
    }

    private var addressClearedCallback: AddressClearedCallback? = null
    fun setOnAddressClearedCallback(onAddressClearedCallback: AddressClearedCallback) {
        addressClearedCallback = onAddressClearedCallback
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return Bundle().apply {
            putParcelable("SUPER", superState)
            // Only an activated view stores its address, so an inactive one is restored as
            // inactive.
            if (isActivated) {
                putString("ADDRESS", addressText.text.toString())
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState: Parcelable? = state
        if (state is Bundle) {
            // Going through setAddress rebuilds the white tint and clear button as well as the
            // text; a missing or empty address is skipped.
            state.getString("ADDRESS", null)?.takeIf { it.isNotEmpty() }?.apply(::setAddress)
            // The parent receives its own saved state rather than the Bundle, and a non-Bundle
            // state is passed through unchanged.
            superState = state.getParcelable("SUPER")
        }
        super.onRestoreInstanceState(superState)
    }
}
