package com.rallemex.rallemex.productdetail

import androidx.lifecycle.MutableLiveData
import com.rallemex.corev2.extension.setThreadingValue
import com.seltavel.codex.models.ShareWinLinkResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to the MutableLiveData extension setThreadingValue. */
internal class ShareWinLinkPublish4(receiver: Any?) :
    FunctionReferenceImpl(
        1, receiver,
        // owner is the file facade class that declares the extension
        Class.forName("com.rallemex.corev2.extension.LiveDataExtensionsKt"),
        "setThreadingValue", "setThreadingValue(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1
    ),
    (ShareWinLinkResponse) -> Any? {

    /**
     * The LiveData's type argument is erased, so a LiveData of another type still takes this
     * response. The facade class was already looked up at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(shareWinLinkResponse: ShareWinLinkResponse) {
        (receiver as MutableLiveData<ShareWinLinkResponse>).setThreadingValue(shareWinLinkResponse)
    }
}
