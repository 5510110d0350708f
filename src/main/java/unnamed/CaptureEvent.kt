package unnamed

import android.net.Uri

/** A finished capture: the photo's or video's file path and media address; a video's length (µs) and its length limit. */
sealed class CaptureEvent {
    class Finished(val path: String, val uri: Uri) : CaptureEvent()
    class VideoFinished(val path: String, val uri: Uri, val duration: Long, val size: Long) : CaptureEvent()
}
