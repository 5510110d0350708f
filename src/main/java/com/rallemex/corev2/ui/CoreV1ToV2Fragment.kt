/*
 * Serves as a base for screens that inflate a given layout and bind an ApiHandler from a
 * fragment-scoped ViewModel to a full-screen loader dialog. Each view creation sends a screen
 * event for getScreenName. onViewCreated then observes the handler on the view lifecycle, so MAIN
 * loading shows the loader and its end dismisses it, and adds MenuCallbacks screens to the
 * reselection listener. Titles go to the host's action bar and are kept in title, so onResume
 * applies them again. Helpers that reach the activity cast requireActivity to
 * CoreFragmentActivity, so the host must be one.
 */
package com.rallemex.corev2.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.CreationExtras
import core.CoreFragmentActivity
import app.session.viewmodel.ApiHandlerViewModel
import app.text.ListenerRemover
import app.text.MenuItemDispatcher
import app.store.ProductListView
import presenters.PresenterMapping
import api.error.ApiError
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import fragments.FragmentHost
import menu.MenuCallbacks
import dialogs.DialogHelper
import extras.ViewModelExtrasInitializer
import screens.prepareScreen

abstract class CoreV1ToV2Fragment(val layoutResId: Int) : Fragment(), FragmentHost,
    ProductListView {

    abstract fun getScreenName(): String?

    @get:JvmName("getTitleText")
    var title: String? = null

    open fun isBackEnabled(): Boolean = true

    lateinit var mMultipleItemReselectedListener: MenuItemDispatcher

    private val viewModel: ApiHandlerViewModel by viewModels()

    /**
     * Both lazies wait until first use: the handler comes from a ViewModel kept across
     * configuration changes, and the loader needs requireContext, which throws before attach.
     */
    private val apiHandlerLazy = lazy { viewModel.apiHandler }
    private val dialogLazy = lazy {
        Dialog(requireContext()).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.loader_view)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Not cancelable, so back presses leave the loader open; it is closed through
            // showEmptyState.
            setCancelable(false)
        }
    }


    override fun showLoading() {
        super<ProductListView>.showLoading()
    }

    /**
     * Empty because the loader is closed through showEmptyState instead.
     */
    override fun hideLoading() {
    }

    final override fun getApiHandler(): ApiHandler = apiHandlerLazy.value

    override fun showEmptyState() {
        // getDialog builds the loader on first call, so this can create a dialog only to dismiss
        // it.
        getDialog().dismiss()
    }

    override fun showAlert(error: ApiError?) {
        super<ProductListView>.showAlert(error)
    }

    /** The default alert for [error], for screens whose own showAlert does more and then falls back. */
    fun handleApiError(error: ApiError?) {
        super<ProductListView>.showAlert(error)
    }

    final override fun dismissAlert() {
    }

    /**
     * Runs as the retry callback passed in registerApiHandler; it does nothing unless a subclass
     * overrides it.
     */
    override fun onRetry() {

    }

    override fun onRequestFinished() {
    }

    /**
     * Observes the handler while the view exists: a failed call offers its retry, an API error
     * shows its alert, and main loading shows the loader until it ends.
     */
    fun registerApiHandler(handler: ApiHandler = getApiHandler()) {
        // viewLifecycleOwner throws when no view exists, so this must run while the view is alive;
        // only MAIN states touch the loader.
        handler.register(viewLifecycleOwner, { onRetry() }, ::showAlert) { state ->
            if (state.type == LoadingState.Type.MAIN) {
                if (state.isLoading) showLoading() else showEmptyState()
            }
        }
    }

    fun getCoreFragmentActivity(): CoreFragmentActivity {
        // Throws IllegalStateException when detached and ClassCastException for any other activity
        // type.
        return requireActivity() as CoreFragmentActivity
    }

    fun resetActionBar() {
        val actionBar = getCoreFragmentActivity().supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.show()
    }

    /** The screen event with every other field at its default. */
    fun sendScreenEventWithDefaults(screenName: String) = sendScreenEvent(screenName)

    fun sendScreenEvent(
        screenName: String,
        providers: List<AnalyticsManager.Provider>? = null,
        screenGroup: String? = null,
        action: String? = null,
        targetUrl: String? = null,
        params: Map<String, Any>? = null
    ) {
        getCoreFragmentActivity().trackScreen(
            screenName,
            providers,
            screenGroup,
            action,
            targetUrl,
            params
        )
    }

    fun setTitleRes(@StringRes titleId: Int) {
        this.title = getString(titleId)
        val coreFragmentActivity = getCoreFragmentActivity()
        // The !! throws NullPointerException when supportActionBar is null, before the title is applied.
        coreFragmentActivity.supportActionBar!!
        val actionBar = coreFragmentActivity.supportActionBar!!
        actionBar.setTitle(titleId)
    }

    /**
     * The title is stored as plain text, so when onResume applies it again any styling in the
     * CharSequence is lost.
     */
    fun setTitleSequence(title: CharSequence) {
        this.title = title.toString()
        val coreFragmentActivity = getCoreFragmentActivity()
        coreFragmentActivity.supportActionBar!!
        val actionBar = coreFragmentActivity.supportActionBar!!
        actionBar.setTitle(title)
    }

    fun setTitleString(title: String) {
        // onResume calls this with the stored title, so the action bar title comes back whenever
        // the screen resumes.
        this.title = title
        val coreFragmentActivity = getCoreFragmentActivity()
        coreFragmentActivity.supportActionBar!!
        val actionBar = coreFragmentActivity.supportActionBar!!
        actionBar.setTitle(title)
    }

    fun showErrorMessage(msg: String?) {
        // For example, null or "" shows the error_internal string; any other text is shown as
        // given.
        showErrorMessageInternal(
            if (msg.isNullOrEmpty()) getCoreFragmentActivity().getString(R.string.error_internal) else msg
        )
    }

    private fun showErrorMessageInternal(message: String) {
        val activity = getCoreFragmentActivity()
        val messageText = { message }
        // The host is cast to ContainerActivity here, so this throws ClassCastException for any
        // other activity.
        DialogHelper.showDialog(
            activity as ContainerActivity,
            true,
            { messageText() },
            2
        )
    }

    final override fun getPresenter(): CoreFragmentActivity {
            val coreFragmentActivity = PresenterMapping.findPresenter(this)
            return coreFragmentActivity

        }

    final override fun getDialog(): Dialog {
            val dialog = dialogLazy.value
            return dialog

        }
    final override val defaultViewModelCreationExtras: CreationExtras
        get() {
            val extras = super.defaultViewModelCreationExtras
            // viewModels() creates the ViewModel with these extras by default, so what the
            // initializer adds is available at creation.
            ViewModelExtrasInitializer.initialize(extras, this)
            return extras

        }

    final override fun getFragment(): Fragment {
        return this
    }

    final override fun setApiHandler(apiHandler: ApiHandler?) {
        super<ProductListView>.setApiHandler(apiHandler)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // This is sent on every view creation, including when the fragment returns from the back
        // stack; a screen without a name sends none.
        getScreenName()?.let { sendScreenEvent(it) }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onDestroyView() {
        // The handler observer stops with the view lifecycle, so no later state would close the
        // loader; dismissing here keeps it from outliving the view.
        showEmptyState()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        title?.let {
            setTitleString(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerApiHandler()
        prepareScreen(this)

        if (this is MenuCallbacks) {
            // Reading the lateinit field throws if a MenuCallbacks screen did not assign it before
            // onViewCreated; other screens never read it.
            val listener = mMultipleItemReselectedListener
            viewLifecycleOwner.lifecycle.addObserver(ListenerRemover(listener, this))
            listener.listeners.add(this)
        }
    }
}
