/*
 * Holds the given ApiHandler in a ViewModel and exposes it as apiHandler.
 */
package app.session.viewmodel

import androidx.lifecycle.ViewModel
import com.rallemex.corev2.managers.ApiHandler

class ApiHandlerViewModel constructor(
    _apiHandler: ApiHandler
): ViewModel() {
    val apiHandler: ApiHandler = _apiHandler
}
