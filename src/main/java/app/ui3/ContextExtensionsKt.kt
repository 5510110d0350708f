/*
 * Context helpers for audio volume, resource colors, clipboard copying, dimensions and a theme
 * attribute. Each is a thin wrapper over a platform service or resource lookup and keeps no state
 * between calls.
 */
package app.ui3

import android.content.ClipData
import android.content.Context
import android.graphics.Color
import android.media.AudioManager
import android.util.TypedValue
import androidx.annotation.ColorRes
import com.rallemex.rallemex.R

fun Context.getAudioManager(): AudioManager = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

/**
 * Kotlin always picks a member over an extension, so this call goes to the platform
 * Context.getColor and does not recurse into itself.
 */
fun Context.getColor(@ColorRes colorRes: Int) = getColor(colorRes)

/**
 * Keeps the red, green and blue channels of the resource color and replaces only its alpha, which
 * runs from 0 (transparent) to 255 (opaque).
 */
fun Context.withAlpha(@ColorRes colorRes: Int, alpha: Int): Int {
    val colorval = getColor(colorRes)
    return Color.argb(alpha, Color.red(colorval), Color.green(colorval), Color.blue(colorval))
}

fun Context.copyToClipboard(label: String, text: String) {
    val cbm = this.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    cbm.setPrimaryClip(clip)
}

/**
 * Ratio of the current music stream volume to its maximum, as a Float; for example, a volume of 5
 * with a maximum of 15 gives 0.333.
 */
fun Context.getVolumeFraction(): Float {
    val manager = getAudioManager()
    val currentVolume = manager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat()
    val maxVolume = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
    return currentVolume / maxVolume
}

fun Context.getDimensionSize(id: Int) = resources.getDimensionPixelSize(id)

/**
 * Returns the raw data field of the resolved ixmeTorVertical attribute; if the attribute does not
 * resolve, this is the TypedValue's default data.
 */
fun Context.getDialogVerticalValue(): Int {
    val typedValue = TypedValue()
    theme.resolveAttribute(R.attr.ixmeTorVertical, typedValue, true)
    return typedValue.data
}
