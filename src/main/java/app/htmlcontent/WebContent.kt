/*
 * Titled content shown by the sheet, and isUrl defaults to false.
 */
package app.htmlcontent

data class WebContent(
    val title: String?,
    val content: String,
    val isUrl: Boolean = false
)
