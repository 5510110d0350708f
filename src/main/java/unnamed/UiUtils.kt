package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever

/** Sizes in dp at the screen's density, and the frame strip of a recorded video. */
object UiUtils {

    private const val THUMBNAIL_COUNT = 9

    /** This many dp in pixels. */
    @JvmStatic
    fun dp(value: Int): Float = dp(value.toFloat())

    @JvmStatic
    fun dp(value: Float): Float = value * Resources.getSystem().displayMetrics.density

    /**
     * Nine frames taken at even steps through the video at [path] (the first at its start); a
     * video that can't be read gives no frames.
     */
    @JvmStatic
    fun extractThumbnails(context: Context, path: String): List<Bitmap> {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            (0 until THUMBNAIL_COUNT).mapNotNull { index ->
                retriever.getFrameAtTime(durationMs * 1000L * index / THUMBNAIL_COUNT, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }
        } catch (e: RuntimeException) {
            emptyList()
        } finally {
            retriever.release()
        }
    }
}
