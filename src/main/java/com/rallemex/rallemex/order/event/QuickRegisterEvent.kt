package com.rallemex.rallemex.order.event

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Quick register event parcelize
 *
 * @property name user name
 * @property mail user email
 */
@Parcelize
data class QuickRegisterEvent(val name: String?, val mail: String?) : Parcelable
