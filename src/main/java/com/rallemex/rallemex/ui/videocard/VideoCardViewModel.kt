package com.rallemex.rallemex.ui.videocard

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.GeneralSettingsModel
import com.rallemex.rallemex.network.usecases.videcard.StoriesGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VideoCardViewModel(
    private val appBehaviour: AppBehaviour,
    private val storiesGetUseCase: StoriesGetUseCase
) : CSViewModel() {

    private val storiesData = MutableLiveData<List<StoriesGetUseCase.Response.StoryResponse>>()
    val stories = storiesData.toLiveData()

    private val versionSupportedData = MutableLiveData<Boolean>()
    val versionSupported = versionSupportedData.toLiveData()

    /**
     * Emits true only when the remote minimum version is strictly above this build; an equal
     * version emits false.
     */
    fun checkAppVersion() {
        attach(
            appBehaviour.generalSettings
                .subscribeOn(Schedulers.c())
                .map { IsVersionAboveFunction.isVersionAbove(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        versionSupportedData.setThreadingValue(it)
                    },
                    FirebaseCrashlytics.getInstance()::recordException
                )
        )
    }

    fun loadStories() {
        attach(
            storiesGetUseCase.execute(StoriesGetUseCase.Request(7)) {
                storiesData.setThreadingValue(it)
            }
        )
    }

    private object IsVersionAboveFunction {
        fun isVersionAbove(generalSettings: GeneralSettingsModel): Boolean {
            // Dots are stripped and the digits compared as one integer, e.g. "6.5.0" becomes 650
            // against 647 for "6.4.7", giving true.
            val minVersionOfShokart =
                generalSettings.settings.arVersion.replace(".", "").toInt()
            // Version name the remote setting is compared against, dots removed
            val currentVersion =
                "6.4.7".replace(".", "").toInt()

            return minVersionOfShokart > currentVersion
        }
    }
}
