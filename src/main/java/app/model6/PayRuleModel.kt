/*
 * Holds Parcelable payment rules read by Moshi; both fields are nullable, so an absent JSON key
 * becomes null instead of failing the parse.
 */
package app.model6

import android.os.Parcelable

import com.squareup.moshi.Json

@kotlinx.parcelize.Parcelize
data class PayRuleModel(
    @Json(name = "canPayWithWalletSetting")
    val canPayWithWalletSetting: Boolean?,
    @Json(name = "maximumPayLimit")
    val maximumPayLimit: Double?
) : Parcelable {
    /**
     * Labelled WalletPayRuleModel in log output.
     */
    override fun toString(): String =
        "WalletPayRuleModel(canPayWithWalletSetting=$canPayWithWalletSetting, " +
            "maximumPayLimit=$maximumPayLimit)"
}
