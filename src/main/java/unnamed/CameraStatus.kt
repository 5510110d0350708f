package unnamed

/** Where the camera screen's camera stands: not set up, its provider found, bound, or its preview stopped. */
enum class CameraStatus {
    NOT_READY, INITIALIZED, READY, PREVIEW_STOPPED
}
