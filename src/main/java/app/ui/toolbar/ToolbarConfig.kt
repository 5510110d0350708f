package app.ui.toolbar

/**
 * What a screen's toolbar shows besides its title: the toolbar's own icon, the subtitle under the
 * title (none when null) and the icon beside it; 0 means no icon.
 */
class ToolbarConfig {
    var toolbarIconRes: Int = 0
    var subtitle: String? = null
    var iconRes: Int = 0
}
