/*
 * Turns a single media-picker result into a list of uris and hands it to background work launched
 * on the picker observer's coroutine scope.
 */
package com.rallemex.rallemex.ui.gallery;

import android.net.Uri;

import coroutines.CoroutineScopes;

import coroutines.DefaultContext;

import java.util.ArrayList;

import app.mediapicker.MediaPickerObserver;

import result.ResultCallback;

import scheduling.BackgroundDispatcher;

import scheduling.CoroutineContextType;

import scopes.CoroutineScopeType;

public final class GalleryResultHandler implements ResultCallback {
    public final MediaPickerObserver model;

    public GalleryResultHandler(MediaPickerObserver mediaPickerObserver) {
        this.model = mediaPickerObserver;
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        // A single picked uri is passed on as a list; no pick gives an empty list
        ArrayList arrayList = new ArrayList();
        if (uri != null) {
            arrayList.add(uri);
        }
        MediaPickerObserver mediaPickerObserver = this.model;
        CoroutineScopeType scope = mediaPickerObserver.scope;
        CoroutineContextType defaultDispatcher = DefaultContext.dispatcher;
        // The list, even when empty, is given to the mapper together with the observer, and the
        // work runs on BackgroundDispatcher.
        CoroutineScopes.launch(scope, BackgroundDispatcher.instance, null, new VisualMediaLauncherRegistry$onResultMapper$1(arrayList, mediaPickerObserver, null), 2);
    }
}
