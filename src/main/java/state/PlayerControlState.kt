package state

/** Where the video player's volume controls are in their show/hide cycle. */
interface PlayerControlState
