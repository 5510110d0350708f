package app.customize.image

/** A photo row was dragged while moving is off: a warning is shown (at most every 3 seconds). */
object ImageMoveBlocked : ImageAction()
