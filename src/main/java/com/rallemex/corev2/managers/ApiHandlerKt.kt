/*
 * Connects an ApiHandler's retry, error and loading streams to UI callbacks, all observed through
 * the given lifecycle owner. Loading states of type NONE are dropped, and list loading is kept
 * apart from other loading, though both reach the same loading callback.
 */
@file:JvmName("ApiHandlerKt")

package com.rallemex.corev2.managers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import api.error.ApiError
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter

@OptIn(FlowPreview::class)
fun ApiHandler.register(
    viewLifecycleOwner: LifecycleOwner,
    retry: (cx: Unit) -> Unit,
    error: (cx: ApiError) -> Unit,
    conflict: (cx: ApiError) -> Unit,
    loading: (cx: LoadingState) -> Unit
) {
    retryData.observe(viewLifecycleOwner, Observer(retry))
    // A conflict (HTTP 409) goes to its own callback, every other error to error.
    errorData.observe(viewLifecycleOwner) { if (it.type == 409) conflict(it) else error(it) }
    // A start of loading passes at once, but an end waits 250 ms and is dropped if loading
    // restarts within that time, so short gaps between requests don't flicker.
    loadingFlow
        .filter { it.type != LoadingState.Type.LIST && it.type != LoadingState.Type.NONE }
        .distinctUntilChanged { old, new -> old.isLoading == new.isLoading }
        .debounce { if (it.isLoading) 0L else 250L }
        .asLiveData().observe(viewLifecycleOwner, Observer(loading))
    // List loading skips the debounce and reports every change of isLoading at once.
    loadingFlow
        .filter { it.type == LoadingState.Type.LIST }
        .distinctUntilChanged { old, new -> old.isLoading == new.isLoading }
        .asLiveData().observe(viewLifecycleOwner, Observer(loading))
}
