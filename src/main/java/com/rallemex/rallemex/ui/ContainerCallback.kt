package com.rallemex.rallemex.ui

/**
 * What the container hands to app.component.DeferredDeeplinkObserver: opens a deferred deep link
 * (its in-app path, without the scheme) once it arrives in the deferred deep link preferences.
 */
fun interface ContainerCallback {
    fun invoke(link: String)
}
