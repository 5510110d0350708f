/*
 * Wraps an HTML fragment in a minimal document, can strip font-family declarations, and loads the
 * result into a WebView.
 */
package com.rallemex.corev2.extension

import android.webkit.WebView

fun String.htmlContentWrapper(): String {
    return "<!DOCTYPE html><html><head></head><body>$this</body></html>"
}

fun String.htmlRemoveFontFamily(): String {
    // "font-family:Arial; color:red" becomes " color:red".
    return Regex("font-family:[^;']*(;)?").replace(this, "")
}

fun WebView.loadData(htmlContent: String) {
    settings.allowFileAccess = true
    // The content is wrapped by htmlContentWrapper first, and empty strings are passed as the base
    // and history URLs.
    loadDataWithBaseURL("",
        htmlContent.htmlContentWrapper(),
        "text/html; charset=utf-8",
        "utf-8",
        "")
}
