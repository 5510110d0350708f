package unnamed

/** The recording timer: whether it shows and the time left. */
data class RecordingEvent(val isVisible: Boolean = false, val text: String = "")
