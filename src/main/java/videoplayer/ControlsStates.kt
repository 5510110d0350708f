package videoplayer

import state.PlayerControlState

/** The volume controls are hidden. */
object ControlsHidden : PlayerControlState

/** The volume controls are fading out. */
object ControlsHiding : PlayerControlState

/** The volume controls are fading in or shown. */
object ControlsShowing : PlayerControlState
