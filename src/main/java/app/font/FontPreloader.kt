/*
 * Loads a fixed list of bundled font resources into Typeface objects once and keeps them in one
 * shared instance. getInstance uses double-checked locking on a volatile field, so later calls
 * ignore their context.
 */
package app.font

import android.content.Context
import com.rallemex.rallemex.R
import androidx.core.content.res.ResourcesCompat
import com.rallemex.corev2.extension.safeCatching

class FontPreloader(private val context: Context) {

    /**
     * Loaded eagerly on construction. Entries for which safeCatching yields null are dropped, so
     * the list may hold fewer than twelve fonts.
     */
    val fonts = arrayListOf(
        R.font.core_sans_normal,
        R.font.core_sans_bold,
        R.font.lora_regular,
        R.font.lora_bold,
        R.font.cpr_regular,
        R.font.kaushan_script_regular,
        R.font.open_sans_regular,
        R.font.open_sans_bold,
        R.font.oswald_regular,
        R.font.oswald_bold,
        R.font.ptm55ft,
        R.font.rock_salt
    ).mapNotNull { fontId ->
        safeCatching {
            FontProviderModel(
                fontId = fontId,
                typeface = ResourcesCompat.getFont(context, fontId)!!
            )
        }
    }

    companion object {
        @Volatile
        private var instance: FontPreloader? = null

        fun getInstance(context: Context): FontPreloader =
            instance ?: synchronized(this) {
                instance ?: FontPreloader(context).also { instance = it }
            }
    }
}
