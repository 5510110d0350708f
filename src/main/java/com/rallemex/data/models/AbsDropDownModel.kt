/*
 * Parcelable drop-down entry with an integer key, display text and an enabled flag that defaults
 * to true.
 */
package com.rallemex.data.models

import android.os.Parcelable

abstract class AbsDropDownModel: Parcelable {
    abstract val key: Int
    abstract val value: String
    open val isEnabled = true
}
