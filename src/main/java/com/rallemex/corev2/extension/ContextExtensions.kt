/*
 * Resource lookups, a clipboard copy and a theme attribute read, all done on a Context.
 */
package com.rallemex.corev2.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StyleRes

import com.rallemex.corev2.R

import androidx.core.content.ContextCompat

fun Context.color(@ColorRes colorId: Int) = ContextCompat.getColor(this, colorId)

fun Context.colorAddAlpha(@ColorRes colorId: Int, alpha: Int): Int {
    val color = ContextCompat.getColor(this, colorId)
    // Keeps the resource colour's red, green and blue and swaps in the given alpha, which is
    // expected to be in 0..255.
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
}

fun Context.dimenPx(@DimenRes dimenId: Int) = resources.getDimensionPixelSize(dimenId)

fun Context.copyClipboard(label: String, text: String) {
    // The new plain-text clip replaces whatever is on the system clipboard.
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText(label, text)
    clipboardManager.setPrimaryClip(clipData)
}

@StyleRes
fun Context.resolveTheme(): Int {
    val typedValue = TypedValue()
    // If the theme lacks the attribute, resolveAttribute returns false and the untouched data
    // field, 0, is returned.
    theme.resolveAttribute(R.attr.ixmeTorVertical, typedValue, true)
    return typedValue.data
}
