/*
 * Draws a strip of video frames across the view's padded content area, loading them with Coil from
 * the video named by text. onDraw drives it all: a change in content size drops the frames and
 * cancels loading. With no frames and no running job, it starts a main-thread coroutine that
 * requests evenly spaced frames one at a time, appending each and redrawing. Once the list exists,
 * each draw crops and paints whatever frames have arrived, left to right. Detaching clears the
 * frames and the job.
 */
package com.base.views.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import coil.ImageLoader
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.request.videoFramePercent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

open class VideoThumbnailsView : View {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * MainScope runs the loader coroutine on the main thread, so appending frames and calling
     * invalidate happen on the UI thread.
     */
    private val scope: CoroutineScope = MainScope()

    private var paint: Paint? = null
    private val dstRect = RectF()
    private val cachedRect = Rect()
    private val contentRect = Rect()
    private var text: String? = null
    private val imageLoader: ImageLoader = context.imageLoader
    // The request for the video that text names; each frame sets its own size and position.
    private val imageRequest: ImageRequest.Builder
        get() = ImageRequest.Builder(context).data(text)

    /**
     * Null means no frames are loaded. A non-null list may still be filling while job runs.
     */
    @Volatile
    private var thumbnails: ArrayList<Bitmap>? = null

    /**
     * Non-null while frames are loading, so repeated draws do not start a second load.
     */
    private var job: Job? = null

    var duration: Long = 0L
        private set(value) {
            // Only a different value reaches the hook, so setting the same duration twice calls it
            // once.
            if (field != value) {
                field = value
                onDurationChanged(value)
            }
        }

    open fun onDurationChanged(totalDurationInMicroSec: Long) {

    }

    /**
     * Clearing job as well as cancelling it lets the next draw start a fresh load.
     */
    private fun cancelJob() {
        job?.run {
            cancel()
            job = null
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frames are dropped so that the view loads them again if it is attached again.
        thumbnails = null
        cancelJob()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (text.isNullOrEmpty()) return

        // contentRect is reused below as the bitmap source rectangle, so it is rebuilt from
        // padding before every comparison.
        contentRect.set(
            paddingLeft,
            paddingTop,
            width - paddingRight,
            height - paddingBottom
        )

        // Rect equality compares all four edges, so any change in size or padding discards frames
        // made for the old size.
        if (cachedRect != contentRect) {
            cachedRect.set(contentRect)
            thumbnails = null
            cancelJob()
        }

        if (thumbnails == null) {
            if (job != null) {
                return
            }

            // As many thumbnails as fit side by side when each is as wide as the view is high
            val count = cachedRect.width() / cachedRect.height()
            // For a 530x100 content area, count is 5 and each slot is 106 wide.
            val thumbWidth = cachedRect.width().toFloat() / count
            val thumbHeight = cachedRect.height().toFloat()

            // The list is created before loading, so the next draws take the painting branch and
            // show frames as they arrive.
            thumbnails = ArrayList(count)

            job = scope.launch {
                Log.i("VideoThumbnailExtractor", "start ->")
                // Frame positions are index/(count+1): with count 5 they are 1/6 through 5/6 of
                // the video, skipping both ends.
                for (index in 1..count) {
                    val response =
                        imageLoader.execute(
                            imageRequest.size(
                                thumbWidth.toInt(),
                                thumbHeight.toInt()
                            ).videoFramePercent(index.toDouble() / (count + 1)).build()
                        )
                    when (response) {
                        is ErrorResult -> {
                            response.throwable.printStackTrace()
                            // An empty frame keeps the later frames in their own slots.
                            thumbnails?.add(
                                Bitmap.createBitmap(
                                    thumbWidth.toInt(),
                                    thumbHeight.toInt(),
                                    Bitmap.Config.ARGB_8888
                                )
                            )
                            invalidate()
                        }
                        is SuccessResult -> {
                            thumbnails?.add((response.drawable as BitmapDrawable).bitmap)
                            invalidate()
                        }
                    }
                }
                Log.i("VideoThumbnailExtractor", "end ->")
                // Resets job to null once every frame has been requested.
                cancelJob()
            }
        } else {
            // Repeats the load-time arithmetic so that slots match the size the frames were
            // requested at.
            val count = cachedRect.width() / cachedRect.height()
            val thumbWidth = cachedRect.width().toFloat() / count
            val thumbHeight = cachedRect.height().toFloat()

            dstRect.top = cachedRect.top.toFloat()
            dstRect.bottom = cachedRect.bottom.toFloat()

            thumbnails?.forEachIndexed { index, bitmap ->
                dstRect.left = cachedRect.left + index * thumbWidth
                dstRect.right = dstRect.left + thumbWidth
                canvas.save()
                contentRect.set(0, 0, bitmap.width, bitmap.height)
                // Center-crop the bitmap to the thumbnail's aspect ratio
                if (contentRect.width() * thumbHeight > contentRect.height() * thumbWidth) {
                    // For a 320x180 bitmap in a 106x100 slot, 32000 > 19080, so width becomes
                    // 190.8. The source then spans 65 to 255 around centre 160.
                    val width = contentRect.height() * thumbWidth / thumbHeight
                    contentRect.left = contentRect.centerX() - (width / 2).toInt()
                    contentRect.right = contentRect.left + width.toInt()
                } else {
                    val height = contentRect.width() * thumbHeight / thumbWidth
                    contentRect.top = contentRect.centerY() - (height / 2).toInt()
                    contentRect.bottom = contentRect.top + height.toInt()
                }
                canvas.drawBitmap(
                    bitmap,
                    contentRect,
                    dstRect,
                    paint
                )
                canvas.restore()
            }
        }
    }

    companion object

}
