package com.rallemex.library.camera.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** A video's thumbnail image with a play overlay that a posted task adds centred over it. */
abstract class VideoThumbnailView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    abstract val thumbnailImage: View
    abstract val playOverlay: View
}
