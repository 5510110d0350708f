package com.rallemex.rallemex.ui.checkout.whereToGo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The region and town (and an address text to preselect) the address selection opens with. */
@Parcelize
data class AddressSelectArg(val regionId: Int, val townId: Int, val addressValue: String? = null) : Parcelable
