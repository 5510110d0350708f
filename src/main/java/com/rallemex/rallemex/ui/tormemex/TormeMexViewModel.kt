/*
 * Reads and updates the customer's contact permissions. Construction starts a load with isLoad set
 * to true, and later calls to loadContactPermissions() default it to false. Loaded permissions go
 * to contactPermissionsLiveData. The result of updateContactPermission() goes to updateEvent,
 * which is built with toSingleEvent().
 */
package com.rallemex.rallemex.ui.tormemex

import com.rallemex.rallemex.network.usecases.customer.ContactPermissionsGetUseCase
import com.rallemex.rallemex.network.usecases.customer.UpdateCustomerContactPermissionUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.ContactPermissions
import unnamed.LiveDataHolder

class TormeMexViewModel(private val contactPermissionsGetUseCase: ContactPermissionsGetUseCase,
                               private val updateCustomerContactPermissionUseCase: UpdateCustomerContactPermissionUseCase) : CSViewModel() {

    private val contactPermissionsMutable = LiveDataHolder<ContactPermissions>()
    val contactPermissionsLiveData = contactPermissionsMutable.toLiveData()

    private val updateResultMutable = LiveDataHolder<Any>()
    /**
     * Typed Any, so whatever the update use case returns is passed on unchanged.
     */
    val updateEvent = updateResultMutable.toSingleEvent()

    /**
     * Runs once per instance, so the first load starts as soon as the ViewModel is created.
     */
    init {
        loadContactPermissions(true)
    }

    fun loadContactPermissions(isLoad : Boolean= false) {
        attach(contactPermissionsGetUseCase.execute(ContactPermissionsGetUseCase.Request(isLoad), {
            contactPermissionsMutable.setThreadingValue(it)
        }))
    }

    fun updateContactPermission(phoneSend: Boolean,
                                mailSend: Boolean,
                                smsSend: Boolean,
                                brandList: List<*>,
                                updatedSegmentField: String) {
        // The arguments are passed by name, so listing them in a different order from the
        // parameters changes nothing. brandList and updatedSegmentField go through exactly as
        // given.
        attach(updateCustomerContactPermissionUseCase.execute(UpdateCustomerContactPermissionUseCase.Request(smsSend = smsSend,
                mailSend = mailSend,
                phoneSend = phoneSend,
                brandList = brandList,
                updatedSegmentField = updatedSegmentField), {
            updateResultMutable.setThreadingValue(it)
        }))
    }
}
