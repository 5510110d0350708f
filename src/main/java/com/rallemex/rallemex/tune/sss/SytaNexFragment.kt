/*
 * Shows a list of FAQ entries. When the view is created, it fills the screen's RecyclerView from
 * an adapter built lazily, then loads the credit FAQ or the general FAQ depending on the
 * isCreditFaq argument. The result is moved to the main thread before it is handed on, and the
 * view model holds the subscription. loadingDialog builds a loader dialog each time it is called.
 */
package com.rallemex.rallemex.tune.sss

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.request2.LambdaDispatcher
import app.lists.ProviderFactory
import app.lists.ViewFactory
import app.products.filter.GeneratedFragmentBase
import app.sytanex.FaqAdapter
import app.sytanex.FaqViewModel
import app.sytanex.SytaNexFragmentArgs
import com.rallemex.rallemex.R
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.reflect.KProperty

/**
 * The FAQ screen: the shop's questions, or the credit questions when opened with isCreditFaq.
 */
class SytaNexFragment : GeneratedFragmentBase(7) {

    val viewModel by viewModels<FaqViewModel>()

    /**
     * This is read on first use, so the arguments must be set by then; requireArguments throws if
     * the fragment has none.
     */
    val args by lazy { SytaNexFragmentArgs.fromBundle(requireArguments()) }

    /**
     * The fragment keeps one adapter instance and sets it again on each new view.
     */
    val faqAdapter = lazy(ProviderFactory(3))

    val loader = lazy(ViewFactory(2, this))

    override fun getScreenName(): String? = "FAQ"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = faqAdapter.value as FaqAdapter
        }
        // isCreditFaq chooses the source, and either call takes Unit. The stream it returns is
        // subscribed below.
        val faq = if (args.isCreditFaq) viewModel.creditFaqUseCase.fetchFaq(Unit) else viewModel.sytaNexUseCase.loadFaq(Unit)
        // Results reach the handler on the main thread. The subscription goes into the view
        // model's disposables, so the view model, not the view, decides when it ends.
        viewModel.addDisposable(faq.observeOn(AndroidSchedulers.mainThread()).subscribe { LambdaDispatcher(8, this).invoke(it) })
    }

    /** The non-cancelable loader shown over the list while a request runs. */
    fun loadingDialog(): Dialog = Dialog(requireContext()).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loader_view)
        // The transparent window background leaves only the loader layout visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
