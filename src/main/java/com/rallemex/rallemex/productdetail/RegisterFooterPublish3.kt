package com.rallemex.rallemex.productdetail

import productdetail.ui.FooterUIModel
import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the MutableLiveData extension setThreadingValue. */
internal class RegisterFooterPublish3(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        // owner is the file facade class that declares the extension
        Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"),
        "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1
    ),
    (FooterUIModel) -> Any? {

    /**
     * The LiveData's type argument is erased, so a LiveData of another type still takes this
     * footer model. The facade class was already looked up at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(footerUIModel: FooterUIModel) {
        (receiver as MutableLiveData<FooterUIModel>).setThreadingValue(footerUIModel)
    }
}
