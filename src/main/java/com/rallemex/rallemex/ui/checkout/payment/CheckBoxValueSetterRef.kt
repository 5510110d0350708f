package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.states.CheckBoxUIState
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class CheckBoxValueSetterRef(receiver: MutableLiveData<CheckBoxUIState>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (CheckBoxUIState) -> Any? {

    /**
     * The trailing 1 in the superclass call marks the owner as a file facade rather than a class.
     * The cast below cannot check the erased element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: CheckBoxUIState) {
        (receiver as MutableLiveData<CheckBoxUIState>).setThreadingValue(value)
    }
}
