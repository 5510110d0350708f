package com.base.utility.detects

import com.google.android.gms.internal.measurement.BE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.security.AppServices

/**
 * Executes the root detection logic and reports the resulting security status
 * as a "RootDetection" analytics event.
 *
 * Offloads the security status collection from the main thread and dispatches telemetry results
 * containing root/emulator detection statuses.
 */
internal suspend fun runRootSecurityCheck(services: AppServices) {
    // Collection does file and class lookups, so it runs on Dispatchers.Default. The reporting
    // below resumes on the caller's context.
    val status = withContext(Dispatchers.Default) { collectSecurityStatus(services) }
    try {
        val detections = AppServices.detections
        val bundle = status.toBundle(detections)
        val measurement = services.analytics.a
        measurement.c(BE(measurement, null, "RootDetection", bundle, false))
        // The map is cleared only after the event is handed off, so the bundle keeps the emulator
        // values. If a step throws, the map is not cleared and the error is swallowed.
        detections.clear()
        bundle.toString()
    } catch (e: Exception) { }
}
