/*
 * Result listener for a confirmed registration email. It shows a success snackbar, then runs
 * emailVerificationResult once the fragment's view lifecycle is at least started.
 */
package com.rallemex.rallemex.ui.auth

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.snackbar.showResultSnackbar
import com.rallemex.rallemex.R

internal class RegisterEmailVerifiedHandler(
    private val fragment: RegisterFragment,
) : (String, Bundle) -> Unit {
    override fun invoke(key: String, result: Bundle) {
        fragment.showResultSnackbar(R.string.user_verify_email_success)
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted { fragment.emailVerificationResult() }
    }
}
