package videocontrols

/** Whether a video player's controls are shown. */
enum class ControlsVisibility { VISIBLE, HIDDEN }
