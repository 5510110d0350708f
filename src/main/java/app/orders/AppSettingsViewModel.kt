/*
 * Exposes the latest general settings to views through LiveData. It subscribes to
 * appBehaviour.generalSettings when constructed.
 */
package app.orders

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.dispatch.ViewCallback
import app.inject.CallbackDispatcher
import app.model6.GeneralSettingsModel
import com.rallemex.rallemex.network.AppBehaviour

class AppSettingsViewModel(appBehaviour: AppBehaviour) : DisposableViewModel() {
    private val mutableSettings = MutableLiveData<GeneralSettingsModel>()
    val settings: MutableLiveData<GeneralSettingsModel> = mutableSettings

    init {
        // The subscription handle goes to trackDisposable, which ties its lifetime to this view
        // model.
        trackDisposable(
            appBehaviour.generalSettings
                .subscribe(
                    CallbackDispatcher(
                        25,
                        ViewCallback(11, this)
                    )
                )
        )
    }
}
