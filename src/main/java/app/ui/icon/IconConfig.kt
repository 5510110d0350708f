package app.ui.icon

/** The icon a view shows: its drawable resource and the tint over it (null: the drawable's own colours). */
class IconConfig {
    var iconRes: Int = 0
    var iconTint: Int? = null
}
