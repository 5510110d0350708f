package app.tormemex

import androidx.lifecycle.MutableLiveData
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
}
