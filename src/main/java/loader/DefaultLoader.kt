package loader

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import activity.BaseActivity
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import api.error.ApiError
import com.rallemex.rallemex.R
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.CSApiHandlerRegister
import com.rallemex.corev2.managers.LoadingState
import app.component.SingletonComponent
import app.text.MenuItemDispatcher
import global.Factory

/**
 * Base of the app's host activity: shows its [loadingDialog] while the [apiHandler] reports main
 * loading, offers a retry for failed calls and an error dialog for API errors, and listens to the
 * navigation destinations of its nav host.
 */
abstract class DefaultLoader(@LayoutRes contentLayoutId: Int = 0) : BaseActivity(contentLayoutId),
    NavController.OnDestinationChangedListener {

    abstract val apiHandler: ApiHandler

    abstract val loadingDialog: Dialog

    abstract fun onRequestStarted()

    abstract fun onRequestCancelled()

    abstract fun onRequestFailed()

    abstract fun onRequestSucceeded()

    abstract fun hideLoading()

    abstract fun navigateToPage(page: String)

    /** The bar of this activity's theme (AppCompat makes the window's action bar a Toolbar), null without one. */
    val toolbar: Toolbar?
        get() = findViewById(androidx.appcompat.R.id.action_bar)

    abstract fun trackScreen(
        screenName: String?,
        eventset: List<*>?,
        abbouserid: String?,
        source: String?,
        pagetype: String?,
        eventdetail_campaignparams: Map<*, *>?
    )

    /**
     * Once the content view and its nav host exist, this activity listens to the destinations and
     * the content's bottom bar follows the nav host.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val navHost = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return
        val navController = navHost.navController
        navController.addOnDestinationChangedListener(this)
        findBottomBar(findViewById(android.R.id.content))?.let {
            NavigationUI.setupWithNavController(it, navController)
            // A re-tap of the current tab opens nothing again: the screens' reselect dispatcher takes it, whose
            // interceptor goes back to the tab's first screen; already there, that screen scrolls to its top.
            val reselect = (Factory.singletonComponent() as SingletonComponent).menuItemDispatcherProvider.get() as MenuItemDispatcher
            reselect.interceptor = { navController.popBackStack(navController.graph.startDestinationId, false) }
            it.setOnItemReselectedListener(reselect)
        }
    }

    private fun findBottomBar(view: View?): NavigationBarView? {
        if (view is NavigationBarView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findBottomBar(view.getChildAt(i))?.let { return it }
            }
        }
        return null
    }

    /**
     * Observes the handler for this activity's lifetime: retry requests, errors and loading states.
     */
    fun registerApiHandler() {
        apiHandler.register(
            this,
            { showRetryDialog() },
            ::handleError,
            ::handleLoading
        )
    }

    open fun handleError(error: ApiError) {
        if (error.type != ErrorType.ALERT_SUCCESS.type && error.type != ErrorType.ALERT_FAILED.type) onRequestFailed()
        CSApiHandlerRegister.handleError(this, error, apiHandler)
    }

    private fun showRetryDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.error_network)
            .setMessage(R.string.warning_network)
            .setPositiveButton(R.string.warning_retry) { _, _ -> apiHandler.retry() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onRequestCancelled() }
            .setCancelable(false)
            .show()
    }

    private fun handleLoading(state: LoadingState) {
        if (state.type != LoadingState.Type.MAIN) return
        if (state.isLoading) {
            onRequestStarted()
            loadingDialog.show()
        } else {
            hideLoading()
            onRequestSucceeded()
        }
    }
}
