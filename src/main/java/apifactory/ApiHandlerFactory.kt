/*
 * Turns a saved instance id into an ApiHandler by asking ApiHandlerStore to return or create the
 * handler for that id and lifecycle.
 */
package apifactory

import androidx.lifecycle.SavedStateHandle
import app.inject.InstanceFactory
import app.lifecycle.HandlerLifecycle
import app.store.ApiHandlerStore
import com.rallemex.corev2.managers.ApiHandler

abstract class ApiHandlerFactory : InstanceFactory<ApiHandler> {
    companion object {
        @JvmStatic
        fun createApiHandler(
            handle: SavedStateHandle,
            lifecycle: HandlerLifecycle
        ): ApiHandler {
            // The id must already be saved under this key; if it is missing, !! throws.
            val id = handle.get<Number>("API_HANDLER_INSTANCE_ID")!!.toInt()
            val handler = ApiHandlerStore.getOrCreateHandler(id, lifecycle)
            return handler
        }
    }
}
