/*
 * Builds and shows HTML in a WebView. Content is wrapped in a minimal document and loaded as UTF-8
 * text/html, and a separate helper strips inline font-family declarations.
 */
package app.ui3

import android.webkit.WebView

/**
 * Wraps content in a basic HTML document structure.
 */
fun wrapInHtmlDocument(content: String): String {
    return "<!DOCTYPE html>" +
            "<html>" +
            "<head></head>" +
            "<body>" +
            content +
            "</body>" +
            "</html>"
}

fun stripFontFamily(text: String): String {
    // Removes each font-family value up to the next ';' or quote, along with that semicolon, e.g.
    // "color:red;font-family:Arial;size:2" becomes "color:red;size:2".
    return text.replace("font-family:[^;']*(;)?".toRegex(), "")
}

fun loadHtmlContent(webView: WebView, htmlContent: String) {
    webView.settings.allowFileAccess = true
    webView.loadDataWithBaseURL(
        "",
        wrapInHtmlDocument(htmlContent),
        "text/html; charset=utf-8",
        "utf-8",
        ""
    )
}
