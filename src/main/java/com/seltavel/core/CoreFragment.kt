/*
 * Base fragment that inflates its root view once and keeps it, so the same view is returned each
 * time the view is recreated. It forwards loading, error and dialog callbacks, plus navigation,
 * toolbar and analytics requests, to the hosting CoreActivity. onCreate stores the activity as the
 * callback target, onCreateView returns the kept view, and onViewCreated runs the subclass's
 * no-argument onViewCreated only on the first view creation unless isMigration is true. View
 * models obtained through viewModel() have their coreInteractor events observed and turned into
 * the same callbacks. Subclasses supply layout() and screenName().
 */
package com.seltavel.core

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.annotation.Keep
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewmodel.CreationExtras

import com.seltavel.network.BaseMessage
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.textfield.TextInputLayout

import com.rallemex.shared.managers.AnalyticsManager
import unnamed.CoreActivity
import unnamed.CoreScreen
import unnamed.CoreViewModel
import androidx.navigation.fragment.FragmentNavigator.Extras as FragmentExtras
import extras.ViewModelExtrasInitializer
import unnamed.ReselectListenerRegistry
import unnamed.ScopeProvider
import unnamed.SystemWindowFitter
import androidx.core.view.OneShotPreDrawListener
import androidx.navigation.NavOptions

@SuppressLint("RestrictedApi")
abstract class CoreFragment : Fragment(), CoreViewModel.Callbacks, CoreScreen, ScopeProvider.Scopes {
    /**
     * Becomes false after the first onViewCreated, so subclass setup is not run again when the
     * kept view is shown a second time.
     */
    private var isFirst = true
    /**
     * Last title set through setToolbarTitle; onResume applies it again.
     */
    private var title: String? = null
    /**
     * Kept after onDestroyView, so a later onCreateView returns this same view instead of
     * inflating a new one.
     */
    private var inflatedView: View? = null
    /**
     * Must be assigned before onViewCreated when the subclass implements
     * NavigationBarView.OnItemReselectedListener, or reading it there throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMultipleItemReselectedListener: ReselectListenerRegistry
    /**
     * Assigned in onCreate; while it is null, every forwarded callback below does nothing.
     */
    var mActivityIteractor: CoreViewModel.Callbacks? = null

    fun route(link: String?) {
        // A null link is routed as an empty string.
        getCoreFragmentActivity()?.route(link ?: "")
    }

    open fun openKeyboard() {
        // The keyboard is shown only when some view in the activity has focus.
        val view = getCoreFragmentActivity()?.currentFocus
        if (view != null) {
            val imm = getCoreFragmentActivity()
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    open fun hideKeyboard() {
        val view = getCoreFragmentActivity()?.currentFocus
        if (view != null) {
            val imm = getCoreFragmentActivity()
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    abstract fun layout(): Int?
    abstract fun onViewCreated()

    fun getCoreFragmentActivity(): CoreActivity? {
        // Throws IllegalStateException when the fragment is detached (activity is null) or its
        // host is not a CoreActivity.
        check(activity is CoreActivity)
        return if (activity is CoreActivity) {
            activity as CoreActivity
        } else {
            null
        }
    }

    override fun showLoading() {
        mActivityIteractor?.showLoading()
    }

    override fun hideLoading() {
        mActivityIteractor?.hideLoading()
    }

    override fun onError() {
        mActivityIteractor?.onError()
    }

    override fun showError(pBaseMessage: BaseMessage?) {
        mActivityIteractor?.showError(pBaseMessage)
    }

    override fun showError(pMessage: String) {
        mActivityIteractor?.showError(pMessage)
    }

    override fun hideError() {
        mActivityIteractor?.hideError()
    }

    override fun showDefaultError() {
        mActivityIteractor?.showDefaultError()
    }

    override fun showUnAuthenticatedDialog(baseMessage: BaseMessage?) {
        mActivityIteractor?.showUnAuthenticatedDialog(baseMessage)
    }

    override fun restartApplication() {
        mActivityIteractor?.restartApplication()
    }

    override fun showRedirectDialog(pMessage: String, pRedirectLink: String?) {
        mActivityIteractor?.showRedirectDialog(pMessage, pRedirectLink)
    }

    /**
     * rootView is the parent view before pressing the android keyboard
     *
     * @param rootView parent view
     * @return boolean
     */
    fun keyboardShown(rootView: View): Boolean {
        // Threshold in dp. Example: density 2.75 gives 275 px, so a root bottom of 2000 with a
        // visible frame bottom of 1200 gives a difference of 800 and returns true.
        val softKeyboardHeight = 100
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        val heightDiff = rootView.bottom - r.bottom
        return heightDiff > softKeyboardHeight * dm.density
    }

    open fun useToolbarIcon(): Boolean {
        return true
    }

    open val isMigration: Boolean get() = false

    open val resolveFitSystem: Boolean get() = true

    open fun usePostponeEnter(): Boolean { return false }

    open fun onStartAnimationEnd() { }

    open fun pressBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    open fun setToolbarTitle(title: String) {
        this.title = title
        getCoreFragmentActivity()?.setToolbarTitle(title)
    }

    open fun setToolbarTitle(titleId: Int) {
        title = getString(titleId)
        getCoreFragmentActivity()?.setToolbarTitle(titleId)
    }

    open fun setToolbarTitle(title: CharSequence) {
        this.title = title.toString()
        getCoreFragmentActivity()?.setToolbarTitle(title)
    }

    open fun replaceCurrentFragment(fragment: Fragment) {
        getCoreFragmentActivity()?.replaceCurrentFragment(fragment)
    }

    override fun putFragmentToBackStack(
        fragment: Fragment,
        navOptions: NavOptions?,
        extras: FragmentExtras.Builder?
    ) {
        getCoreFragmentActivity()?.putFragmentToBackStack(fragment, navOptions, extras)
    }

    open fun putFragmentToBackStackWithPop(fragment: Fragment, popDestinationId: Int) {
        getCoreFragmentActivity()?.putFragmentToBackStackWithPop(fragment, popDestinationId)
    }

    open fun putFragmentToBackStackWithPopExclusive(fragment: Fragment, popDestinationId: Int) {
        getCoreFragmentActivity()?.putFragmentToBackStackWithPopExclusive(fragment, popDestinationId)
    }

    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(): Boolean {
        // Returns false when the connectivity service is unavailable.
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Getting the callback from the activity context when fragment created
        mActivityIteractor = getCoreFragmentActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Sent on every view creation, including when the kept view is reused.
        sendScreenEvent(screenName())
        if (inflatedView == null) {
            val mLayout = layout()
            // layout() must return a layout on the first call; if it returns null, inflatedView
            // stays null and the non-null assertion at the return throws.
            if (mLayout != null) inflatedView = inflater.inflate(mLayout, container, false)
        } else {
            //if the root view already exists then remove it from the parent container
            // before returning the view
            val owner = inflatedView!!.parent
            // A view can have only one parent, so the kept view is detached from its old container
            // before the fragment manager attaches it again.
            if (owner != null) {
                (owner as ViewGroup).removeView(inflatedView)
            }
        }
        //Avoiding to use transparent backgrounds in the views
        if (inflatedView?.background == null) {
            // A default background is applied only when the layout defines none.
            inflatedView?.setBackgroundColor(Color.parseColor("#ececec"))
        }
        return inflatedView!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (resolveFitSystem) SystemWindowFitter.fit(this)
        if (this is NavigationBarView.OnItemReselectedListener) {
            mMultipleItemReselectedListener.register(viewLifecycleOwner, this as NavigationBarView.OnItemReselectedListener)
        }
        // Example: returning from the back stack with isFirst false and isMigration false skips
        // all three calls below, and the kept view keeps its earlier state.
        if (isFirst || isMigration) {
            isFirst = false
            // When postponed, the subclass must call startPostponeEnter with its root view, or the
            // enter transition never starts.
            if (usePostponeEnter()) postponeEnterTransition()
            onViewCreated()
            // Called right after onViewCreated in the same call, not when an animation ends.
            onStartAnimationEnd()
        }
    }

    fun startPostponeEnter(rootView: View?) {
        // The postponed transition starts just before the root view's next draw, and the listener
        // then removes itself.
        if (rootView != null) OneShotPreDrawListener.add(rootView, TransitionRunnable())
    }

    /**
     * Each read takes fresh extras from the superclass and passes them, together with this
     * fragment, to ViewModelExtrasInitializer before they are used to create view models.
     */
    override val defaultViewModelCreationExtras: CreationExtras get() = super.defaultViewModelCreationExtras.also {
        ViewModelExtrasInitializer.initialize(it, this)
    }

    fun removeToolbarIcon() {
        val bar = getCoreFragmentActivity()?.supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(false)
            bar.setDisplayShowHomeEnabled(false)
        }
    }

    fun hideValidationError(pView: View) {
        if (pView is EditText) {
            // The EditText's grandparent must be a TextInputLayout, or this cast throws
            // ClassCastException.
            val til = pView.getParent().getParent() as TextInputLayout
            if (til.isErrorEnabled) til.isErrorEnabled = false
        } else if (pView is TextInputLayout) {
            if (pView.isErrorEnabled) pView.isErrorEnabled = false
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button is handled here only when the fragment has declared an options
        // menu.
        if (item.itemId == android.R.id.home && hasOptionsMenu()) {
            pressBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Applies this fragment's title to the shared toolbar again after another screen may have
        // changed it.
        if (title != null) setToolbarTitle(title!!)
    }

    override fun onDestroyView() {
        // Hides any loading indicator this screen showed before its view goes away.
        hideLoading()
        super.onDestroyView()
    }

    private inner class TransitionRunnable : Runnable {
        override fun run() {
            startPostponedEnterTransition()
        }
    }

    fun sendScreenEvent(
        screenName: String?,
        providers: List<AnalyticsManager.Provider>? = null,
        category: String? = null,
        listType: String? = null,
        searchKeyword: String? = null
    ) {
        getCoreFragmentActivity()?.sendScreenEvent(screenName, providers, category, listType, searchKeyword)
    }

    abstract fun screenName(): String

    private fun handleInteractorEvent(pEvent: CoreViewModel.Event?) {
        // Null events are ignored, and a null message is passed on as an empty string.
        if (pEvent != null) when (pEvent.type()) {
            CoreViewModel.EventType.SHOW_LOADING -> showLoading()
            CoreViewModel.EventType.HIDE_LOADING -> hideLoading()
            CoreViewModel.EventType.ON_ERROR -> onError()
            CoreViewModel.EventType.SHOW_ERROR_BASE_MESSAGE -> showError(pEvent.baseMessage())
            CoreViewModel.EventType.SHOW_ERROR_MESSAGE -> {
                showError(pEvent.message() ?: "")
            }
            CoreViewModel.EventType.HIDE_ERROR -> hideError()
            CoreViewModel.EventType.SHOW_UNAUTHENTICATED -> showUnAuthenticatedDialog(pEvent.baseMessage())
            CoreViewModel.EventType.SHOW_DEFAULT_ERROR -> showDefaultError()
            CoreViewModel.EventType.SHOW_REDIRECT -> {
                // A null redirect link becomes an empty string, even though showRedirectDialog
                // accepts null.
                showRedirectDialog(pEvent.message() ?: "", pEvent.redirectLink() ?: "")
            }
        }
    }

    fun registerInteractor(mutableLiveData: LiveData<CoreViewModel.Event>) {
        // Observation is bound to the fragment's own lifecycle, not to viewLifecycleOwner, so it
        // continues while the view is destroyed and rebuilt.
        mutableLiveData.observe(::handleInteractorEvent)
    }

    inline fun <reified T : CoreViewModel> viewModel() = run {
        check(activity is CoreActivity)
        // The delegate is lazy, so the view model is created or fetched when value is read on the
        // next line.
        val value by viewModels<T>()
        // Each call registers another observer on coreInteractor, so calling viewModel() twice for
        // the same view model delivers each event twice.
        value.also { registerInteractor(it.coreInteractor) }
    }

    @Keep
    fun <T> LiveData<T>.observe (
        data: (T?) -> Unit
    ) {
        // The fragment is the lifecycle owner, so updates are delivered only while it is at least
        // started.
        this.observe(this@CoreFragment) { data?.invoke(it) }
    }
}
