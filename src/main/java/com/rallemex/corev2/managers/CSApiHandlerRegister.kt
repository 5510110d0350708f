/*
 * Turns ApiHandler events into screen feedback for a host that is an activity or a fragment.
 * registerApiHandler hands the handler callbacks for retry, error, conflict and loading, together
 * with the host's lifecycle owner. Errors of the two alert types show a top alert and may leave
 * the screen; every other type gets a non-cancelable dialog. Each path calls
 * apiHandler.resetErrorShown once the alert is shown or the dialog's OK is tapped. The companion
 * repeats the error routing for hosts that don't implement this interface.
 */
package com.rallemex.corev2.managers

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.rallemex.corev2.R
import api.error.ApiError
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.extension.resolveTheme
import com.base.utility.CSToastImp
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AlertPresenter
import activity.BaseActivity
import unnamed.Scope

interface CSApiHandlerRegister {

    val apiHandler: ApiHandler
    val loader: Dialog
    var alerterFactory: AlertPresenter.Factory

    /**
     * The dialog can't be cancelled, so the only way to dismiss it is the retry button, which
     * hands control back to apiHandler.retry().
     */
    private fun createRetryDialog() {

        MaterialAlertDialogBuilder(getContext(), getContext().resolveTheme())
            .setTitle(R.string.error_network)
            .setMessage(R.string.warning_network)
            .setPositiveButton(R.string.warning_retry) { _, _ ->
                apiHandler.retry()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * An empty server message falls back to the generic warning_network text. OK resets the shown
     * flag first, then may both open returnUrl and go back.
     */
    private fun createErrorDialog(error: ApiError) {
        val message = error.message.ifEmpty {
            getContext().getString(R.string.warning_network)
        }
        MaterialAlertDialogBuilder(getContext(), getContext().resolveTheme())
            .setTitle(R.string.warning_info)
            .setMessage(message)
            .setPositiveButton(R.string.warning_okay) { _, _ ->
                apiHandler.resetErrorShown()
                // A failure here, such as a host that is not a BaseActivity, is recorded to
                // Crashlytics instead of crashing the click handler.
                runCatching {
                    if (error.returnUrl.isNotEmpty())
                        (getActivity() as? BaseActivity)?.openUrl(error.returnUrl)
                    if (error.requiredBack)
                        (getActivity() as? BaseActivity)?.onBackPressedDispatcher?.onBackPressed()
                }.onFailure(FirebaseCrashlytics.getInstance()::recordException)
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Same dialog as the error one, but OK only resets the shown flag: no URL and no back
     * navigation.
     */
    private fun createConflictDialog(error: ApiError) {
        val message = error.message.ifEmpty {
            getContext().getString(R.string.warning_network)
        }
        MaterialAlertDialogBuilder(getContext(), getContext().resolveTheme())
            .setTitle(R.string.warning_info)
            .setMessage(message)
            .setPositiveButton(R.string.warning_okay) { _, _ ->
                apiHandler.resetErrorShown()
            }
            .setCancelable(false)
            .show()
    }

    /**
     * Pass another handler to route its events to this same host. For a fragment, this must run
     * while its view exists, because viewLifecycleOwner is read here.
     */
    fun registerApiHandler(handler: ApiHandler = this.apiHandler) {
        handler.register(
            viewLifecycleOwner = getLifecycleOwner(),
            retry = {
                createRetryDialog()
            },
            error = ::onHandleError,
            conflict = ::createConflictDialog,
            loading = ::onHandleLoading
        )
    }

    /**
     * Compares it.type with the raw type values of ErrorType. Unknown types fall through to the
     * error dialog.
     */
    fun onHandleError(it: ApiError) {
        when (it.type) {
            ErrorType.ALERT_SUCCESS.type -> {
                //requiredBack ise mesajı activity scope üzerinden gösteririz
                val scope = this as Scope
                // When requiredBack is set, the screen is left right after, so the alert is
                // attached to the activity rather than to this host.
                alerterFactory.create(if (it.requiredBack) scope.activityScope else scope)
                    .show(
                        title = it.title,
                        message = it.message,
                        type = AlertPresenter.Type.Success
                    )
                apiHandler.resetErrorShown()
                // A success goes back at once, with no delay, and ignores returnUrl.
                if (it.requiredBack)
                    (getActivity() as? BaseActivity)?.onBackPressed()
            }
            ErrorType.ALERT_FAILED.type -> {
                //requiredBack ise mesajı activity scope üzerinden gösteririz
                val scope = this as Scope
                // A failure alert picks its scope by the same rule as the success alert above.
                alerterFactory.create(if (it.requiredBack) scope.activityScope else scope)
                    .show(
                        title = it.title,
                        message = it.message,
                        type = AlertPresenter.Type.Error
                    )
                apiHandler.resetErrorShown()

                if (it.requiredBack) {
                    // The coroutine runs in the activity's lifecycleScope, so it is cancelled if
                    // the activity is destroyed. For example, with requiredBack and a non-empty
                    // returnUrl, the alert shows, the flag resets, and after 250 ms the URL opens
                    // with no back press.
                    scope.activityScope.lifecycleScope.launch {
                        delay(250)
                        if (it.returnUrl.isNotEmpty()) {
                            (getActivity() as? BaseActivity)?.openUrl(it.returnUrl)
                        } else {
                            scope.activityScope.onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
            }
            else -> {
                // Covers every type that is not an alert, including types ErrorType doesn't list.
                createErrorDialog(error = it)
            }
        }
    }

    /**
     * Each loading state is routed to the loader that matches its type; NONE changes nothing.
     */
    private fun onHandleLoading(loading: LoadingState) {
        when (loading.type) {
            LoadingState.Type.MAIN -> if (loading.isLoading) showLoader() else hideLoader()
            LoadingState.Type.LIST -> if (loading.isLoading) showListLoader() else hideListLoader()
            LoadingState.Type.TOOLBAR -> if (loading.isLoading) showToolbarLoader() else hideToolbarLoader()
            LoadingState.Type.NONE -> {}
        }
    }

    fun showListLoader() {
        //TODO
    }

    fun showToolbarLoader() {
        //TODO
    }

    fun hideListLoader() {
        //TODO
    }

    fun hideToolbarLoader() {
        //TODO
    }


    /**
     * A fragment maps to its host activity, anything else to itself. Both casts assume the host is
     * an AppCompatActivity.
     */
    private fun getActivity(): AppCompatActivity =
                if (this is Fragment) this.activity as AppCompatActivity else this as AppCompatActivity

    private fun getFragment(): Fragment? = if (this is Fragment) this else null

    /**
     * Uses the fragment's view lifecycle rather than the fragment's own.
     */
    private fun getLifecycleOwner(): LifecycleOwner = if (this is Fragment) this.viewLifecycleOwner else this as LifecycleOwner

    private fun getContext(): Context =
                if (this is Fragment) this.requireContext() else this as Context

    private fun isActivity(): Boolean = this is AppCompatActivity

    fun showLoader() {
        // The guard stops a second show while a load is already in progress.
        if (!loader.isShowing)
            loader.show()
    }

    fun hideLoader() {
        // Dismisses without checking isShowing, so calling it when hidden is harmless.
        loader.dismiss()
    }

    /** Hooks around an API request; a screen overrides the ones it needs. */
    fun onApiRequestStarted() {}

    fun onApiRequestFinished() {}

    fun onApiRequestFailed() {}

    fun onApiRequestCancelled() {}

    /**
     * Hides only the main loader, not the list or toolbar loaders.
     */
    fun hideLoading() {
        hideLoader()
    }


    companion object {
        /**
         * What [onHandleError] does, for an activity or fragment [host] that is no CSApiHandlerRegister (the
         * container, ProductListView screens and sheets): the two alert types in the top alert (over the activity
         * when requiredBack, else over [host], a dialog fragment's on its dialog), then back when requiredBack (a
         * success at once, a failure after its alert, or its returnUrl instead); every other type, and a null
         * [apiError], in the error dialog, whose OK opens returnUrl and/or goes back.
         */
        @JvmStatic
        fun handleError(host: Any, apiError: ApiError?, handler: ApiHandler) {
            // A fragment resolves to its host activity through requireActivity, which needs the
            // fragment to be attached.
            val activity = (if (host is Fragment) host.requireActivity() else host) as AppCompatActivity
            // The placeholder has empty message, title and returnUrl. If it reaches the dialog
            // branch, it shows the warning_network text and opens no URL.
            val error = apiError ?: ApiError(message = "", title = "", returnUrl = "")
            when (error.type) {
                ErrorType.ALERT_SUCCESS.type -> {
                    alert(host, activity, error, AlertPresenter.Type.Success)
                    handler.resetErrorShown()
                    if (error.requiredBack)
                        // Goes back through the dispatcher, so registered back callbacks run
                        // first.
                        activity.onBackPressedDispatcher.onBackPressed()
                }
                ErrorType.ALERT_FAILED.type -> {
                    alert(host, activity, error, AlertPresenter.Type.Error)
                    handler.resetErrorShown()

                    if (error.requiredBack) {
                        // The coroutine runs in the activity's scope, so the delayed navigation
                        // outlives a fragment host being removed.
                        activity.lifecycleScope.launch {
                            delay(250)
                            if (error.returnUrl.isNotEmpty()) {
                                (activity as? BaseActivity)?.openUrl(error.returnUrl)
                            } else {
                                activity.onBackPressedDispatcher.onBackPressed()
                            }
                        }
                    }
                }
                else -> {
                    val message = error.message.ifEmpty {
                        activity.getString(R.string.warning_network)
                    }
                    MaterialAlertDialogBuilder(activity, activity.resolveTheme())
                        .setTitle(R.string.warning_info)
                        .setMessage(message)
                        .setPositiveButton(R.string.warning_okay) { _, _ ->
                            handler.resetErrorShown()
                            runCatching {
                                if (error.returnUrl.isNotEmpty())
                                    (activity as? BaseActivity)?.openUrl(error.returnUrl)
                                if (error.requiredBack)
                                    activity.onBackPressedDispatcher.onBackPressed()
                            }.onFailure(FirebaseCrashlytics.getInstance()::recordException)
                        }
                        .setCancelable(false)
                        .show()
                }
            }
        }

        /** The top alert of [error], over the activity when it goes back, else over [host] (a dialog fragment's on its dialog). */
        private fun alert(host: Any, activity: AppCompatActivity, error: ApiError, type: AlertPresenter.Type) {
            // Only a dialog fragment that stays open gets its alert on its own dialog. With
            // requiredBack, the dialog is about to close, so the activity is used.
            val scope = if (host is DialogFragment && !error.requiredBack) object : Scope.Dialog { override val dialogScope = host as DialogFragment } else activity
            // Builds a new toast factory each time instead of using a screen's alerterFactory.
            CSToastImp.Factory().create(scope)
                .show(
                    title = error.title,
                    message = error.message,
                    type = type
                )
        }

        /**
         * Fills an error dialog: [message], else the error's own text, and a retry button when
         * [retry] is given (else an OK button). Not cancelable, like the dialogs above.
         */
        @JvmStatic
        fun configureErrorDialog(message: String?, error: ApiError?, retry: errorhandling.ErrorRetryAction?, builder: MaterialAlertDialogBuilder?) {
            // A null builder means there is nothing to configure.
            builder ?: return
            builder.setTitle(R.string.warning_info)
            // An explicit message wins over the error's text; if both are null, the dialog has no
            // message.
            builder.setMessage(message ?: error?.message)
            if (retry != null) {
                builder.setPositiveButton(R.string.warning_retry) { _, _ -> retry.retry() }
            } else {
                // A null listener leaves the button's default behaviour: it just dismisses the
                // dialog.
                builder.setPositiveButton(R.string.warning_okay, null)
            }
            builder.setCancelable(false)
        }
    }
}
