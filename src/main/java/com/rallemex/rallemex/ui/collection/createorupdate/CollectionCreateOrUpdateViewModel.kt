package com.rallemex.rallemex.ui.collection.createorupdate

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.collection.CollectionNewUseCase
import com.rallemex.rallemex.network.usecases.collection.CollectionUpdateUseCase
import app.ui3.distinctUntilChanged
import app.ui3.setOrPostValue
import com.rallemex.corev2.extension.setThreadingValue
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model6.CollectionCreateOrUpdate

class CollectionCreateOrUpdateViewModel(
    val updateUseCase: CollectionUpdateUseCase,
    val newUseCase: CollectionNewUseCase,
    appBehaviour: AppBehaviour,
    val segmentManager: SegmentManager
) : DisposableViewModel() {

    private val pendingState = MutableLiveData<String?>()
    val pendingEvent = pendingState.distinctUntilChanged()

    private val actionState = MutableLiveData<CollectionCreateOrUpdate>()
    /**
     * The mutable instance itself is exposed, so observers get every successful result, repeats
     * included.
     */
    val actionStateEvent = actionState

    /** The message of a failed create or update, for the sheet to show. */
    val error = MutableLiveData<String>()

    fun handleResult(result: CollectionCreateOrUpdate) {
        // A success publishes the whole result; a failure publishes its collectionGuid, and its
        // message to error; pendingEvent skips a guid equal to the previous one.
        when {
            result.success -> {
                actionState.value = result
            }
            else -> {
                pendingState.setOrPostValue(result.collectionGuid)
                error.value = result.message
            }
        }
    }

    /** Updates the collection when [collectionGuid] is non-empty, else creates it (with [productId] if any). */
    fun createOrUpdate(collectionName: String, collectionGuid: String?, productId: Int?) {
        val request = if (collectionGuid.isNullOrEmpty()) newUseCase.execute(CollectionNewUseCase.Request(collectionName, productId))
            else updateUseCase.execute(CollectionUpdateUseCase.Request(collectionName, collectionGuid))
        // Errors were already passed to the api handler by the use case.
        addDisposable(request.subscribe(::handleResult) { })
    }

    val settings = MutableLiveData<Any>()

    init {
        // Settings emissions move to the main thread before they are stored.
        addDisposable(
            appBehaviour.collectionSettings
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings::setThreadingValue)
        )
    }
}
