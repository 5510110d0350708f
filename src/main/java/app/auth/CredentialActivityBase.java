/*
 * Abstract StorageClient whose constructor passes all five arguments straight to the superclass;
 * it adds only two shared static defaults, an AuthHandler built with 0 and a TaskCallbacks built
 * with 17.
 */
package app.auth;

import android.content.Context;

import androidx.credentials.playservices.HiddenActivity;

import apis.ApiDescriptor;

import clients.ClientConfig;
import clients.ClientOptions;
import clients.StorageClient;

import handlers.TaskCallbacks;

public abstract class CredentialActivityBase extends StorageClient {
    public static final AuthHandler defaultHandler = new AuthHandler(0);
    public static final TaskCallbacks defaultCallback = new TaskCallbacks(17);

    public CredentialActivityBase(Context context, HiddenActivity activity, ApiDescriptor options, ClientOptions handler, ClientConfig methodInvocation) {
        super(context, activity, options, handler, methodInvocation);
    }
}
