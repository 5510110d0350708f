package home.adapter

import android.content.res.Resources

/** The width in pixels of one of [columnCount] equal columns across the screen. */
fun Resources.getDeviceWidth(columnCount: Int): Int = displayMetrics.widthPixels / columnCount
