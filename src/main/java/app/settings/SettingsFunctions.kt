package app.settings

import app.model6.GeneralSettingsModel
import app.model6.Settings2

/** Mappings over the general settings answer. */
object SettingsFunctions {
    /** The settings block of the general settings answer. */
    fun mapSettings(model: GeneralSettingsModel): Settings2 = model.settingsValue
}
