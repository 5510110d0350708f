package app.contact

import android.annotation.SuppressLint
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.ContactMessageUseCase
import com.rallemex.rallemex.network.usecases.FaqUseCase
import app.ui3.distinctUntilChanged
import app.local.LocalStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import app.order2.ActiveOrder

class SupportViewModel internal constructor(
    @SuppressLint("StaticFieldLeak") val resources: Resources,
    val contactMessageUseCase: ContactMessageUseCase,
    val faqUseCase: FaqUseCase,
    val appBehaviour: AppBehaviour,
    localRepo: LocalStorage
) : DisposableViewModel() {

    /**
     * Contact state starts with an empty list.
     */
    private val contactState = BehaviorSubject.createDefault(emptyList<ActiveOrder?>())

    /** The active orders the support rows start with; the screen combines it with the subjects. */
    val refreshTrigger: Observable<List<ActiveOrder?>> = contactState

    private val mutableFaqs = MutableLiveData<Any?>()

    private val mutableContacts = MutableLiveData<Any?>()

    /**
     * The faqs and contacts views skip values equal to the previous one, so observers do not
     * rebind unchanged data.
     */
    val faqs = mutableFaqs.distinctUntilChanged()

    val contacts = mutableContacts.distinctUntilChanged()

    /** The sent contact message's answer, shown through contacts. */
    val messageResult = mutableContacts

    /** The built support rows, shown through faqs. */
    val itemsLiveData = mutableFaqs

}
