/*
 * Wraps two Graph API calls on the current access token as cold flows: reading the granted
 * permissions and revoking "user_photos". Each call starts an async GraphRequest inside a
 * callbackFlow, and a response callback parses the raw body with the shared Gson into FBResult,
 * sends the data and closes the channel. Any failure closes the channel with the exception
 * instead. Around every collection, apiHandler is told loading started, then finished once a value
 * arrives or an error is caught. An error ends the flow with a single false.
 */
package com.base.helper

import androidx.annotation.Keep
import com.rallemex.corev2.managers.ApiHandler
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import com.facebook.HttpMethod

class FacebookGraphApi(
    private val apiHandler: ApiHandler
) {

    private val gson = Gson()

    // Maps the permission list to whether "user_photos" is granted.
    class PermissionFlowWrapper(
        private val upstream: Flow<List<FBGraphPermission>>
    ) : Flow<Boolean> {
        // Each upstream list becomes exactly one Boolean, so the emission count is unchanged.
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(PermissionFilterCollector(collector))
        }

        class PermissionFilterCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<List<FBGraphPermission>> {
            override suspend fun emit(value: List<FBGraphPermission>) {
                // A missing "user_photos" entry counts as not granted, so emission is false.
                val permission = value.firstOrNull { it.permission == "user_photos" }
                collector.emit(permission?.isGranted() == true)
            }
        }
    }

    /**
     * Throws nothing to the collector; any failure surfaces as one false.
     */
    fun fetchPermissions(): Flow<Boolean> = callbackFlow<List<FBGraphPermission>> {
        val request =
            GraphRequest(AccessToken.getCurrentAccessToken(),
                "me/permissions",
                null,
                HttpMethod.GET,
                PermissionsResponseCallback(this@FacebookGraphApi, this)
            )
        try {
            // The result comes only through the callback, which closes this producer.
            request.executeAsync()
        } catch (exception: Exception) {
            // Closing with the exception makes the catch below emit false.
            close(exception)
        }
        // Keeps the producer open until the callback closes it; callbackFlow requires this.
        awaitClose()
    }
        .flowOn(Dispatchers.IO)
        .onStart { apiHandler.emitLoadingStarted() }
        .onEach { apiHandler.emitLoadingFinished() }
        .let { PermissionFlowWrapper(it) }
        .catch {
            apiHandler.emitLoadingFinished()
            emit(false)
        }

    private class PermissionsResponseCallback(private val api: FacebookGraphApi, private val producerScope: ProducerScope<List<FBGraphPermission>>) : GraphRequest.Callback {
        private class PermissionListTypeToken : TypeToken<FBResult<List<FBGraphPermission>>>()
        override fun onCompleted(it: GraphResponse) {
            try {
                // A missing body or a body that does not parse to a result throws here and goes to
                // the catch.
                val list = api.gson.fromJson(it.rawResponse ?: "", PermissionListTypeToken().type) as FBResult<List<FBGraphPermission>>
                // A null data field throws IllegalStateException, so an empty result never reaches
                // the collector.
                producerScope.trySend(checkNotNull(list.data))
                producerScope.close()
            } catch (exception: Exception) {
                producerScope.close(exception)
            }
        }
    }

    /**
     * Emits the parsed boolean from the DELETE response, or false on any failure.
     */
    fun deleteUserPhotosPermission(): Flow<Boolean> = callbackFlow<Boolean> {
        val request =
            GraphRequest(AccessToken.getCurrentAccessToken(),
                "me/permissions/user_photos",
                null,
                HttpMethod.DELETE,
                BooleanResponseCallback(this@FacebookGraphApi, this)
            )
        try {
            request.executeAsync()
        } catch (exception: Exception) {
            close(exception)
        }
        awaitClose()
    }

        .flowOn(Dispatchers.IO)
        .onStart { apiHandler.emitLoadingStarted() }
        .onEach { apiHandler.emitLoadingFinished() }
        .catch {
            apiHandler.emitLoadingFinished()
            emit(false)
        }

    private class BooleanResponseCallback(private val api: FacebookGraphApi, private val producerScope: ProducerScope<Boolean>) : GraphRequest.Callback {
        private class BooleanResultTypeToken : TypeToken<FBResult<Boolean>>()
        override fun onCompleted(it: GraphResponse) {
            try {
                val boolean = api.gson.fromJson(it.rawResponse ?: "", BooleanResultTypeToken().type) as FBResult<Boolean>
                // With a body like {"data":true}, true is sent before closing.
                producerScope.trySend(checkNotNull(boolean.data))
                producerScope.close()
            } catch (exception: Exception) {
                producerScope.close(exception)
            }
        }
    }


    /**
     * Keeps the field names that Gson matches to JSON keys when the code is shrunk.
     */
    @Keep
    data class FBResult<T>(val data: T?)

    @Keep
    data class FBGraphPermission(
        val permission: String,
        val status: String
    ) {
        /**
         * Only the exact status "granted" counts; any other value is false.
         */
        fun isGranted() = status == "granted"
    }

    companion object
}
