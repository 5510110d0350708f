package motion

/**
 * The screen that hosts a MotionView (the canvas fragment): the view and its gesture listeners
 * reach the screen through it.
 */
interface MotionViewCallback
