/*
 * Forwards each scan result's text, together with the analyzer type, to the callback of the
 * AnalyzerState. It launches on that state's lifecycle scope, switches to the main thread, and
 * waits until the lifecycle is at least RESUMED before calling the callback.
 */
package com.rallemex.library.camera.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.withStateAtLeast
import com.rallemex.library.camera.model.AnalyzerType
import dispatch.AnalyzerState
import scan.ScanResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ResultHandler (
    private val state: AnalyzerState,
    private val analyzerType: AnalyzerType
) : (ScanResult) -> Unit {
    override fun invoke(result: ScanResult) {
        with(state) {
            lifecycle.coroutineScope.launch {
                withContext(Dispatchers.Main) {
                    // Suspends until the lifecycle is resumed. If the lifecycle is destroyed
                    // first, the callback is not made.
                    lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
                        callback(analyzerType, result.text)
                    }
                }
            }
        }
    }
}
