/*
 * Parcelable bank account entry read from JSON that also works as a drop-down item by exposing its
 * id as the key and its name as the value.
 */
package app.model6

import android.os.Parcelable
import com.rallemex.data.models.AbsDropDownModel
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class BankItem(
    @field:Json(name = "id")
    val id: Int,

    @field:Json(name = "name")
    val name: String,

    @field:Json(name = "branchName")
    val branchName: String,

    @field:Json(name = "accountNumber")
    val accountNumber: String,

    @field:Json(name = "iban")
    val iban: String,

    @field:Json(name = "description")
    val description: String,

    @field:Json(name = "logo")
    val logo: String?
) : AbsDropDownModel(), Parcelable
{
    override val key: Int
        get() = id

    // The drop-down label is the bank name, not the branch name.
    override val value: String
        get() = name
}
