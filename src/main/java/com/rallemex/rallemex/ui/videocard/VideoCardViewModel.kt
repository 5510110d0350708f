/*
 * Gives observers two values: whether the remote settings require a newer app version than the
 * built-in one, and a list of stories from the stories use case. Each public call hands its
 * subscription to attach and writes its result into a private MutableLiveData, which observers see
 * only through a read-only view.
 */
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

    /**
     * Holds true only when the remote minimum version is strictly above the built-in one, and
     * stays unset until checkAppVersion delivers a result.
     */
    private val versionSupportedData = MutableLiveData<Boolean>()
    val versionSupported = versionSupportedData.toLiveData()

    /**
     * Settings are read and compared on the io scheduler, and the result is published on the main
     * thread. Any error goes to Crashlytics and leaves versionSupported unchanged, including a
     * non-numeric version component that toInt rejects inside map.
     */
    fun checkAppVersion() {
        attach(
            appBehaviour.generalSettings
                .subscribeOn(Schedulers.io())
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
        // Requests stories with the fixed value 7 and stores the returned list unchanged.
        attach(
            storiesGetUseCase.execute(StoriesGetUseCase.Request(7)) {
                storiesData.setThreadingValue(it)
            }
        )
    }

    private object IsVersionAboveFunction {
        fun isVersionAbove(generalSettings: GeneralSettingsModel): Boolean {
            // Versions are split at the dots and compared component by component, missing
            // components counting as 0, e.g. "6.5.0" against "6.4.7" gives true.
            val minVersionOfShokart =
                generalSettings.settings.arVersion.split(".").map { it.toInt() }
            // Version name the remote setting is compared against, split into components
            val currentVersion =
                "6.4.7".split(".").map { it.toInt() }

            for (i in 0 until maxOf(minVersionOfShokart.size, currentVersion.size)) {
                val min = minVersionOfShokart.getOrElse(i) { 0 }
                val current = currentVersion.getOrElse(i) { 0 }
                // The first component that differs decides the result, so later components are
                // never read.
                if (min != current) return min > current
            }
            // Reaching here means every component is equal, and matching versions do not count as
            // above.
            return false
        }
    }
}
