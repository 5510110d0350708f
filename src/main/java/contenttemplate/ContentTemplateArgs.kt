/*
 * Carries the content template sheet's one argument to and from a Bundle. toBundle stores the type
 * as a Serializable under "type", and fromBundle reads it back, failing when the key is absent or
 * holds null.
 */
package contenttemplate

import android.os.Bundle
import androidx.navigation.NavArgs
import com.seltavel.codex.models.ContentTemplateType

/** The content template sheet's argument: which template to show, stored under "type". */
data class ContentTemplateArgs(
    val templateType: ContentTemplateType
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("type", templateType) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContentTemplateArgs {
            // The class loader is set before reading so that the serialized ContentTemplateType
            // class can be resolved.
            bundle.setClassLoader(ContentTemplateArgs::class.java.classLoader)
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // A present key that holds null fails separately from a missing key, so the two
            // messages tell the cases apart.
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as ContentTemplateType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return ContentTemplateArgs(type)
        }
    }
}
