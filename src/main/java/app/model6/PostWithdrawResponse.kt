/*
 * Parcelable wrapper for the optional success text returned after a withdrawal; a missing key
 * parses to null.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
data class PostWithdrawResponse(
    @Json(name = "successMessage")
    val successMessage: String?
) : Parcelable {
    override fun toString(): String =
        "WalletPostWithDrawResponse(successMessage=$successMessage)"
}
