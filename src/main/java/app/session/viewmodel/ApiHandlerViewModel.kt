package app.session.viewmodel

import androidx.lifecycle.BM
import com.rallemex.corev2.managers.ApiHandler

class ApiHandlerViewModel constructor(
    _apiHandler: ApiHandler
): BM() {
    /**
     * Exposes the ApiHandler given at construction; it is never reassigned.
     */
    val apiHandler: ApiHandler = _apiHandler
}
