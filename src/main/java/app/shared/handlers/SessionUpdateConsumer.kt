/*
 * Routes one kind of session update from AppViewModel into shared app state. Depending on the
 * case, it pushes the value into the matching appBehaviour stream and may also set LiveData,
 * update analytics or save it to localRepo. Settings and resources are pushed to appBehaviour
 * before any other step. The notification case forwards only the result's response.
 */
package app.shared.handlers

import app.model6.GeneralSettingsModel
import app.model6.ResourcesViewModel
import app.analytics.events.AnalyticsState
import app.ui3.setOrPostValue
import app.ui3.unwrapOrNull
import app.model6.AppVersionModel
import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionNotificationGetUseCase
import com.rallemex.rallemex.ui.shared.vm.AppViewModel
import io.reactivex.functions.Consumer
import java.util.Optional

/**
 * Applies one session update picked by caseId; value must be the type its case casts to.
 */
class SessionUpdateConsumer(
    private val viewModel: AppViewModel,
    private val caseId: Int,
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        when (caseId) {
            0 -> {
                (value as Optional<AppVersionModel>).unwrapOrNull()?.storeVersion
                    .takeUnless {
                        it.isNullOrEmpty()
                    }?.also {
                        // The whole model is posted, not only storeVersion, and the earlier check
                        // means the Optional is present here.
                        viewModel.collectionSettingsLiveDataView.setOrPostValue(value.get())
                    }
            }
            1 -> {
                (value as GeneralSettingsModel).apply {
                    viewModel.appBehaviour.generalSettings.accept(this)
                    val sampleRate = settingsValue.sampleRate
                    // The sample rate is copied only while analytics is enabled, so a disabled
                    // state keeps its previous value.
                    if (AnalyticsState.enabled) {
                        AnalyticsState.mapper.e = sampleRate
                    }
                    viewModel.serverTimeLiveData.setOrPostValue(settingsValue.showBanner)
                }
            }
            2 -> {
                (value as ResourcesViewModel).apply {
                    viewModel.appBehaviour.resources.accept(this)
                    // Resources are also saved under the "RESOURCES_MODEL" key in localRepo, in
                    // addition to being pushed to appBehaviour.
                    viewModel.localRepo.putRaw(ResourcesViewModel::class, "RESOURCES_MODEL", this)
                }
            }
            else -> {
                (value as SellerQuestionNotificationGetUseCase.Result).apply {
                    viewModel.appBehaviour.notification.accept(this.response)
                }
            }
        }
    }
}
