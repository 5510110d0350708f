/*
 * Holds an ApiHandler inside a ViewModel and exposes it unchanged as apiHandler.
 */
package com.rallemex.corev2.vm

import androidx.lifecycle.ViewModel
import com.rallemex.corev2.managers.ApiHandler

class ApiHandlerViewModel(
    private val _apiHandler: ApiHandler,
) : ViewModel() {
    val apiHandler = _apiHandler
}
