/*
 * Describes the HTML sheet action with content, a title, a link, a type and two flags, and adds
 * fixed null entries for directionLink and buttonText. hashCode and toString are overridden so
 * that both fixed slots appear in their results.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

data class ActionHtmlSheet(
    val type: Int,
    val content: String?,
    val title: String?,
    val contentLink: String?,
    val allowDeepLink: Boolean,
    val isFullScreen: Boolean
) : BasketItem {
    override val arguments: Bundle get() = Bundle().apply {
        putString("content", content)
        putString("title", title)
        putString("contentLink", contentLink)
        // Both keys are written as null on every read, so they exist in the Bundle but hold no
        // value.
        putString("directionLink", null)
        putString("buttonText", null)
        putInt("type", type)
        putBoolean("allowDeepLink", allowDeepLink)
        putBoolean("isFullScreen", isFullScreen)
    }
    override val actionId: Int get() = R.id.action_html_sheet

    // directionLink and buttonText are always null and still count in the hash as 0
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (contentLink?.hashCode() ?: 0)
        // Multiplying by 31 three times steps over the two null slots. Example: with all strings
        // null, type 2 and both flags false, the result is 2, then 2*31+1237=1299, then
        // 1299*31+1237=41506.
        result = result * 31 * 31 * 31 + type.hashCode()
        result = result * 31 + allowDeepLink.hashCode()
        result = result * 31 + isFullScreen.hashCode()
        return result
    }

    override fun toString(): String =
        "ActionHtmlSheet(content=$content, title=$title, contentLink=$contentLink, " +
            "directionLink=null, buttonText=null, type=$type, allowDeepLink=$allowDeepLink, " +
            "isFullScreen=$isFullScreen)"
}
