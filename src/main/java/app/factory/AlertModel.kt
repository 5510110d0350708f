/*
 * A parcelable alert: its text, a type that picks the styled view, and detail rows as parcelable
 * items.
 */
package app.factory

import android.os.Parcelable
import com.rallemex.rallemex.network.model.AlertType
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertModel(
    val text: String,
    val type: AlertType,
    val details: List<Parcelable>
) : Parcelable {

    /**
     * Labels the output Model rather than AlertModel.
     */
    override fun toString(): String {
        return "Model(text=$text, type=$type, details=$details)"
    }
}
