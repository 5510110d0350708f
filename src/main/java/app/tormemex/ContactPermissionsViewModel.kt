package app.tormemex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.model6.ThoughtfulRequest
import io.reactivex.functions.Consumer
import app.base2.DisposableViewModel
import app.checkout.card.LiveDataConsumer
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.customer.UpdateCustomerContactPermissionUseCase

class ContactPermissionsViewModel(
    val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
    private val updateCustomerContactPermissionUseCase: UpdateCustomerContactPermissionUseCase,
) : DisposableViewModel() {
    val permissionsLiveData = MutableLiveData<Any>()
    /**
     * This is the same object as permissionsLiveData, so values set through either name reach
     * observers of both.
     */
    val permissions = permissionsLiveData
    private val stateLiveData = MutableLiveData<Boolean?>()
    val state = stateLiveData.distinctUntilChanged()

    private val updateStateLiveData = MutableLiveData<String>()
    /** The message the server answered a permission update with. */
    val updateState: LiveData<String> = updateStateLiveData

    init {
        // The fetch starts when the view model is created. It shows the loader, as a first fetch,
        // and its consumer wraps permissions.
        trackDisposable(
            contactPermissionsGetUseCase.subscribeTo(
                ContactPermissionsGetUseCase.Request(isShowLoading = true),
                LiveDataConsumer(permissions, 14)
            )
        )
    }

    /** Sends the switches and the special-day choices; segment names the field that changed. */
    fun updatePermissions(email: Boolean, sms: Boolean, phone: Boolean, permissions: List<ThoughtfulRequest>, segment: String) {
        trackDisposable(
            updateCustomerContactPermissionUseCase.subscribeTo(
                UpdateCustomerContactPermissionUseCase.Request(phone = phone, sms = sms, mail = email, specialDayPermissionList = permissions, updatedSegmentField = segment),
                Consumer { updateStateLiveData.value = it }
            )
        )
    }
}
