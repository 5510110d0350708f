package com.rallemex.rallemex.ui.auth

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/**
 * The tabs of the sign-in screen, in pager order: the ordinal is the page index.
 */
enum class AuthTab(@StringRes val titleRes: Int) {
    SignIn(R.string.login) {
        override fun newFragment(): Fragment = LoginFragment()
    },
    SignUp(R.string.register) {
        override fun newFragment(): Fragment = RegisterFragment()
    };

    abstract fun newFragment(): Fragment
}
