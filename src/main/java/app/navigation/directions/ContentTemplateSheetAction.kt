/*
 * Carries a ContentTemplateType to the content-template sheet, giving its global action id and a
 * Bundle built anew each time arguments is read.
 */
package app.navigation.directions

import android.os.Bundle
import android.os.Parcelable
import app.navigation.BasketItem
import com.rallemex.rallemex.R
import com.seltavel.codex.models.ContentTemplateType
import java.io.Serializable

data class ContentTemplateSheetAction(val type: ContentTemplateType) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_contentTemplateSheet
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried first, under the key "type", before any Serializable fallback.
        if (Parcelable::class.java.isAssignableFrom(ContentTemplateType::class.java)) {
            result.putParcelable("type", type as Parcelable)
            return result
        }
        if (!Serializable::class.java.isAssignableFrom(ContentTemplateType::class.java)) {
            throw UnsupportedOperationException(
                ContentTemplateType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // No cast is needed here because ContentTemplateType is already Serializable in its
        // declared type.
        result.putSerializable("type", type)
        return result
    }

    override fun toString(): String = "ActionGlobalContentTemplateSheet(type=$type)"
}
