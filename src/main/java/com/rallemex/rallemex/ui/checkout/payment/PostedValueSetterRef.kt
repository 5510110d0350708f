package com.rallemex.rallemex.ui.checkout.payment

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl
import unnamed.PostedValue

// The file facade that declares setThreadingValue is not visible from Kotlin, so it is looked up by name.
final class PostedValueSetterRef(receiver: MutableLiveData<PostedValue>) : FunctionReferenceImpl(1, receiver, Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"), "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1), (PostedValue) -> Any? {

    /**
     * The receiver's type argument is erased, so the cast trusts the constructor's
     * MutableLiveData<PostedValue> parameter type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: PostedValue) {
        (receiver as MutableLiveData<PostedValue>).setThreadingValue(value)
    }
}
