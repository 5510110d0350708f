/*
 * Pulls preview frames out of a video and shows them as equal squares in a row. extractThumbnails
 * reads the duration and grabs frames at eight evenly spaced times plus one at the end. It passes
 * the frames that decoded to setThumbnails, which replaces any existing children. The work runs on
 * the calling thread, and the retriever is released even when extraction throws.
 */
package app.marker3

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import app.ui3.DimensionUtils
import java.util.concurrent.TimeUnit

class ThumbnailsHolderView constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : LinearLayout(
    context, attrs, defStyleRes
) {

    fun extractThumbnails(videoUri: String){

        val context = context.applicationContext
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
        mediaMetadataRetriever.setDataSource(context, Uri.parse(videoUri))
        //Get duration
        val duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L


        //create the range
        val interval = (duration / 8)
        // For example, a 16000 ms video gives an interval of 2000 ms and frames at 0, 2000 and so
        // on up to 14000 ms; integer division drops any remainder.
        val thumbnails = 0 until 8

        //extract thumbnails
        val frames = thumbnails.mapNotNull { index ->
            val time = index * interval
            // Times are converted from milliseconds to microseconds, and frames that fail to
            // decode are skipped, so fewer than nine thumbnails may appear.
            mediaMetadataRetriever.getFrameAtTime(
                TimeUnit.MILLISECONDS.toMicros(time),
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
            )
        }.toMutableList()

        //add the last thumbnail
        val frame = mediaMetadataRetriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(duration), MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        if(frame != null)
            frames.add(frame)

        setThumbnails(frames)
        } finally {
            //release the media metadata retriever
            mediaMetadataRetriever.release()
        }
    }

    private fun setThumbnails(thumbnails: List<Bitmap>){
        Log.i("ThumbnailsHolderView", "setThumbnails: ${thumbnails.size}")
        removeAllViews()
        thumbnails.forEach {thumbnail ->
            val size = ((context.resources.displayMetrics.widthPixels  - DimensionUtils.dpToPx(32)) / 9)
            val imageView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(size.toInt(), size.toInt())
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            imageView.setImageBitmap(thumbnail)
            addView(imageView)
        }
        requestLayout()
    }
}
