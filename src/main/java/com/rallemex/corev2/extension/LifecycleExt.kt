package com.rallemex.corev2.extension

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import unnamed.LifecycleObserver
import unnamed.LifecycleOwner

fun LifecycleOwner.onAny(state: (state: Any?) -> Unit) {
    // The callback receives lifecycle.b() on every event, not the event that fired.
    lifecycle.a(object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
        fun onAny() {
            state.invoke(lifecycle.b())
        }
    })
}
