/*
 * Navigation arguments for the HTML content sheet, rebuilt from a Bundle by fromBundle. hashCode
 * and toString visit the fields in their own order, with the three link and button strings before
 * type. equals stays the data class version over all eight fields, which keeps it in step with
 * hashCode.
 */
package app.htmlcontent

import android.os.Bundle
import app.navargs.NavigationArgs

data class HtmlContentSheetArgs(
    val content: String?,
    val title: String?,
    val type: Int,
    val allowDeepLink: Boolean,
    val contentLink: String?,
    val directionLink: String?,
    val buttonText: String?,
    val isFullScreen: Boolean,
) : NavigationArgs {

    /**
     * Folds each field into a running value as result * 31 + hash, with each null string counting
     * as 0. With all strings null, type 0 and both flags false, the Boolean hashes give 1237, then
     * 1237 * 31 + 1237 = 39584.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (contentLink?.hashCode() ?: 0)
        result = result * 31 + (directionLink?.hashCode() ?: 0)
        result = result * 31 + (buttonText?.hashCode() ?: 0)
        result = result * 31 + type.hashCode()
        result = result * 31 + allowDeepLink.hashCode()
        result = result * 31 + isFullScreen.hashCode()
        return result
    }

    override fun toString(): String =
        "HtmlContentSheetArgs(content=$content, title=$title, contentLink=$contentLink, " +
            "directionLink=$directionLink, buttonText=$buttonText, type=$type, " +
            "allowDeepLink=$allowDeepLink, isFullScreen=$isFullScreen)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HtmlContentSheetArgs {
            bundle.classLoader = HtmlContentSheetArgs::class.java.classLoader
            // Each key is read only when it is present. Absent keys fall back to null, 0 or false,
            // so an empty bundle yields exactly those defaults.
            return HtmlContentSheetArgs(
                if (bundle.containsKey("content")) bundle.getString("content") else null,
                if (bundle.containsKey("title")) bundle.getString("title") else null,
                if (bundle.containsKey("type")) bundle.getInt("type") else 0,
                if (bundle.containsKey("allowDeepLink")) bundle.getBoolean("allowDeepLink") else false,
                if (bundle.containsKey("contentLink")) bundle.getString("contentLink") else null,
                if (bundle.containsKey("directionLink")) bundle.getString("directionLink") else null,
                if (bundle.containsKey("buttonText")) bundle.getString("buttonText") else null,
                if (bundle.containsKey("isFullScreen")) bundle.getBoolean("isFullScreen") else false,
            )
        }
    }
}
