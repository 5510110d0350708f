package app.customize.image

/** The photo rows were reordered: the new order is copied into the view model's list. */
object ImageRefresh : ImageAction()
