/*
 * Shows a horizontal row of square thumbnails pulled from a media file. loadThumbnails gets
 * bitmaps from UiUtils.extractThumbnails and hands them to setThumbnails, which rebuilds every
 * child with one ImageView per bitmap from createThumbnailView.
 */
package com.rallemex.library.camera.component

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import unnamed.UiUtils

class ThumbnailsHolderView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    private fun setThumbnails(thumbnails: List<Bitmap>) {
        Log.i("ThumbnailsHolderView", "setThumbnails: ${thumbnails.size}")
        // Clearing first makes each load replace the row instead of appending to it; an empty list
        // leaves the row empty.
        removeAllViews()
        for (thumbnail in thumbnails) {
            val imageView = createThumbnailView()
            imageView.setImageBitmap(thumbnail)
            addView(imageView)
        }
        requestLayout()
    }

    fun createThumbnailView(): ImageView {
        // nine square thumbnails fit across the screen width minus a 32dp margin
        val thumbnailSize =  (context.resources.displayMetrics.widthPixels - UiUtils.dp(32)) / 9
        return ImageView(context).apply {
            layoutParams =
                LayoutParams(thumbnailSize.toInt(), thumbnailSize.toInt())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    fun loadThumbnails(path: String) {
        val thumbnails = UiUtils.extractThumbnails(context.applicationContext, path)
        setThumbnails(thumbnails)
    }

}
