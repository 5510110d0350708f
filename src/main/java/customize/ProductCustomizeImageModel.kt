package customize

import app.torvitra.TorviTraImageModel

/**
 * One image slot of the customization screen. The view model and the upload use case name it
 * this way; the screen's adapter holds the same objects as TorviTraImageModel.
 */
typealias ProductCustomizeImageModel = TorviTraImageModel
