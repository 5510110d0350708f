package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl
import androidx.navigation.NavDirections as ContactDirection

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class EventValueSetterRef(receiver: MutableLiveData<ContactDirection>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (ContactDirection) -> Any? {

    /**
     * Each invocation posts the value through setThreadingValue on the LiveData fixed at
     * construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: ContactDirection) {
        (receiver as MutableLiveData<ContactDirection>).setThreadingValue(value)
    }
}
