/*
 * Carries an alert's text and type and writes both to a Parcel, and the shared CREATOR rebuilds
 * it.
 */
package com.rallemex.rallemex.ui.common.alertsection

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.rallemex.rallemex.network.model.AlertType
import app.parcel.ParcelCreator

@Keep
data class SectionAlertModel(
    val text: String,
    val type: AlertType
) : Parcelable {

    // The property getters already have these JVM names.
    @JvmName("textOf")
    fun getText() = text

    @JvmName("typeOf")
    fun getType() = type

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // The enum is written by its constant name after the text, so a reader must read two
        // strings in this order.
        dest.writeString(type.name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(19)
    }
}
