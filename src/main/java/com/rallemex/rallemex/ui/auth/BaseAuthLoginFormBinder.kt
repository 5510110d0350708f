/*
 * Settings observer that hands each GeneralSettingsModel to bindFormState, which updates the auth
 * form.
 */
package com.rallemex.rallemex.ui.auth

import app.model6.GeneralSettingsModel

internal class BaseAuthLoginFormBinder(
    private val receiver: BaseAuth,
) : (settings: GeneralSettingsModel) -> Unit {
    override fun invoke(settings: GeneralSettingsModel) {
        receiver.bindFormState(settings)
    }
}
