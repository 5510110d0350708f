/*
 * Delivers a camera activity result to the launcher's handler, but only once the owner's lifecycle
 * is at least RESUMED. RESULT_OK with extras passes on the parcelled CameraParcelable, and any
 * other result passes CanceledResult.
 */
package com.rallemex.library.camera

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.withStateAtLeast
import app.camera.CameraLauncher
import app.camera.CameraParcelable
import app.camera.CanceledResult
import com.rallemex.corev2.extension.getParcelableCompat

internal suspend fun CameraLauncher.handleCameraResult(
    lifecycleOwner: LifecycleOwner,
    result: ActivityResult,
) {
    lifecycleOwner.lifecycle.withStateAtLeast(Lifecycle.State.RESUMED) {
        if (result.resultCode == Activity.RESULT_OK && result.data?.extras != null) {
            val cameraParcelable = result.data?.extras?.getParcelableCompat<CameraParcelable>("CameraController_KEY_RESULT")
            // If extras exist but hold no CameraParcelable under the key, the handler is not
            // called at all.
            cameraParcelable?.let(resultHandler::invoke)
        } else {
            resultHandler.invoke(CanceledResult)
        }
    }
}
