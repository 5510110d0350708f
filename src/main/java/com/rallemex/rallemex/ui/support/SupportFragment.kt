/*
 * Lists support content in a RecyclerView, and navArgs.initForContact switches the screen name and
 * title between contact mode and support mode. onCreate merges the view model's refresh trigger,
 * FAQ subjects, general settings and customer info into one stream. SupportItemsBuilder turns that
 * stream into items, and the result is posted to itemsLiveData on the main thread. The
 * subscription is handed to the view model through addDisposable. onViewCreated registers a
 * contactViewModel callback, observes contacts and faqs through callbacks bound to this fragment,
 * and attaches the lazily built adapter and layout manager to the list.
 */
package com.rallemex.rallemex.ui.support

import viewbinding.createBinding
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearListBinding
import app.checkout.mapping.UiActionFunction
import app.contact.ContactFragmentArgs
import app.contact.SupportFragmentAction
import app.contact.SupportFragmentCallbackAction
import app.contact.SupportItemsBuilder
import app.contact.SupportViewModel
import app.inject.InjectableFragment
import app.lorrovo.viewmodel.LorroVoViewModel
import permission.PermissionGateway
import app.reviews.FunctionObserver
import app.ui3.ifElse
import app.ui3.setAdapterAndLayoutManager
import com.rallemex.corev2.extension.setThreadingValue
import app.viewholders.SupportListAdapter
import app.helper.ViewFinder
import com.base.helper.permission.PermissionManager
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.Subject
import com.rallemex.rallemex.ui.order.register
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SupportFragment : InjectableFragment(18) {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    /**
     * The root view must be a LinearLayout, or the cast fails. A missing supportRv child throws a
     * NullPointerException naming the resource.
     */
    val binding: LinearListBinding by createBinding(UiActionFunction(22)) { fragment ->
        val view = fragment.requireView()
        val recyclerView = ViewFinder.findChildView(R.id.supportRv, view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.supportRv))
        LinearListBinding(view as LinearLayout, recyclerView)
    }

    internal val permissionHelper: PermissionManager = PermissionGateway.create(this)

    internal val navArgs: ContactFragmentArgs by navArgs()

    private val viewModel: SupportViewModel by viewModels()

    internal val contactViewModel: LorroVoViewModel by viewModels()

    internal val adapter by lazy(SupportFragmentAction(this, 0))

    private val layoutManager by lazy {
        LinearLayoutManager(context)
    }

    fun getSupportViewModel() = viewModel

    override fun getScreenName() = ifElse(navArgs.initForContact, "Support Detail", "Support")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val supportViewModel = getSupportViewModel()
        // forSupport is the inverse of initForContact and is passed to the item builder.
        val forSupport = !navArgs.initForContact
        val refreshTrigger = supportViewModel.refreshTrigger
        val subjects: Observable<List<Subject>> = supportViewModel.faqUseCase.execute(false)
        val appBehaviour: AppBehaviour = supportViewModel.appBehaviour
        // Combines the subject and settings streams and publishes the result to the view model.
        val disposable: Disposable = Observable.combineLatest(
            refreshTrigger,
            subjects,
            appBehaviour.generalSettings,
            appBehaviour.customerInfo,
            SupportItemsBuilder(supportViewModel, forSupport)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(supportViewModel.itemsLiveData::setThreadingValue)
        // The subscription is kept in the view model, so its lifetime follows the view model
        // rather than the fragment's view.
        supportViewModel.addDisposable(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Only touches the view model and the arguments so both are initialized.
        getSupportViewModel()
        navArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same initForContact switch as getScreenName, so the title and screen name
        // always agree.
        setTitleResource(ifElse(navArgs.initForContact, R.string.toolbar_contact, R.string.support_title))

        // Each time the callback runs, it builds a new SupportFragmentAction and invokes it at
        // once.
        contactViewModel.register(this) { SupportFragmentAction(this, 2)() }

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and resumes
        // with the new view.
        getSupportViewModel().contacts.observe(viewLifecycleOwner, FunctionObserver(9, SupportFragmentCallbackAction(this, 0)))
        // The cast throws a ClassCastException if the lazy adapter factory returns anything other
        // than a SupportListAdapter.
        binding.leftIcon.setAdapterAndLayoutManager(adapter as SupportListAdapter, layoutManager)
        getSupportViewModel().faqs.observe(viewLifecycleOwner, FunctionObserver(9, SupportFragmentCallbackAction(this, 1)))
    }
}
