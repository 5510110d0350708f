package photopicker

/** The adapter of a customisation's photos; row actions go to [onAction]. */
class PhotoAdapter(val onAction: (Any) -> Unit)
