package app.contact

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import ext.distinctUntilChanged
import app.singleevent.SingleLiveEvent

class SeoDeepLinkViewModel internal constructor(
    val seoToDeepLinkUseCase: SeoToDeepLinkUseCase
) : DisposableViewModel() {
    val mutableDeepLink: SingleLiveEvent<Any?>
    val deepLink: SingleLiveEvent<Any?>

    init {
        val source = MutableLiveData<Any?>()
        mutableDeepLink = SingleLiveEvent<Any?>()
        // the distinct view of this source is not kept
        source.distinctUntilChanged()
        // deepLink is the same instance as mutableDeepLink, so observers get exactly the events
        // posted to it, each one delivered once.
        deepLink = this.mutableDeepLink
    }
}
