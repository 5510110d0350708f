/*
 * Adds an observer to the owner's lifecycle that calls the callback with the current state on
 * every lifecycle event.
 */
package com.rallemex.corev2.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun LifecycleOwner.onAny(state: (state: Any?) -> Unit) {
    lifecycle.addObserver(object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onAny() {
            // The callback gets the lifecycle's current State, not the Event that fired.
            state.invoke(lifecycle.currentState)
        }
    })
}
