/*
 * Exposes the app behaviour's city stream as LiveData for the view. The constructor subscribes to
 * appBehaviour.city on the IO scheduler, observes on the main thread and hands each value to
 * DelayFunction(6, ViewCallback(21, this)). The subscription is tracked for disposal with the view
 * model.
 */
package app.checkout

import androidx.lifecycle.MutableLiveData
import api.LocalDataBridge
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.AppBehaviour
import app.dispatch.ViewCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.tag.DelayFunction

class CityViewModel(appBehaviour: AppBehaviour, localDataBridge: LocalDataBridge) : DisposableViewModel() {
    @JvmField val city: MutableLiveData<Any?>
    @JvmField val localDataBridge: LocalDataBridge
    @JvmField val mutableCity: MutableLiveData<Any?>

    init {
        this.localDataBridge = localDataBridge
        mutableCity = MutableLiveData()
        // city and mutableCity are the same instance, so observers of city see every value set
        // through mutableCity.
        this.city = mutableCity
        appBehaviour.city.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DelayFunction(6, ViewCallback(21, this))).let(::trackDisposable)
    }
}
