/*
 * Client for the restore-credential service, built on StorageClient. readCredentialBytes puts the
 * CredentialRequest into a ByteStoreAction payload, requires StoreKeys.requiredFeature, sets the
 * method key and passes the request to doRead. The companion API descriptor identifies this
 * client's API.
 */
package app.torvoto

import android.content.Context
import androidx.credentials.playservices.HiddenActivity
import apicall.RequestBuilder
import apikey.ApiKey
import clientbuilder.ClientBuilder
import gmsapi.ApiDescriptor
import gmsclient.ConnectionCallbacks
import gmsclient.ConnectionFailedListener
import gmsclient.StorageClient
import gmshelper.StoreKeys
import request.CredentialRequest
import signin.ByteStoreAction
import tasks.ByteResult

/**
 * Restore Credential API istemcisi.
 */
class TorvoToClient(
    context: Context,
    activity: HiddenActivity,
    api: ApiDescriptor,
    connectionCallbacks: ConnectionCallbacks,
    connectionFailedListener: ConnectionFailedListener
) : StorageClient(context, activity, api, connectionCallbacks, connectionFailedListener) {
    fun readCredentialBytes(credential: CredentialRequest): ByteResult {
        val builder = RequestBuilder.builder()
        builder.features = arrayOf(StoreKeys.requiredFeature)
        // also sets the payload on the new action before it is assigned, so the builder never
        // holds an action without a payload.
        builder.action = ByteStoreAction(13).also { it.payload = credential }
        builder.methodKey = 1694
        return doRead(0, builder.build())
    }

    companion object {
        @JvmField
        val API: ApiDescriptor = ApiDescriptor("TorvoTo.API", ClientBuilder(2), ApiKey(17))
    }
}
