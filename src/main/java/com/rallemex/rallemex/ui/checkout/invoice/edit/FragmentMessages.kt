package com.rallemex.rallemex.ui.checkout.invoice.edit

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import com.google.android.material.snackbar.Snackbar
import ui.form.errors.ErrorSnackbars

/** Shows the failure: a [ResourceException] by its string resource, any other by its message. */
fun Fragment.handleError(e: Throwable) {
    ErrorSnackbars.showError(this, if (e is ResourceException) e.resource else e.message)
}

/** Shows [successMessage] and calls [onSnackBarHiddenCallback] once the snackbar has gone. */
fun Fragment.handleSuccess(successMessage: String, onSnackBarHiddenCallback: () -> Unit) {
    Snackbar.make(requireView(), successMessage, Snackbar.LENGTH_SHORT)
        .addCallback(object : Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                onSnackBarHiddenCallback()
            }
        })
        .show()
}

/** True when this entry's destination lies inside the navigation graph [graphId]. */
fun NavBackStackEntry.isIn(graphId: Int): Boolean = destination.hierarchy.any { it.id == graphId }
