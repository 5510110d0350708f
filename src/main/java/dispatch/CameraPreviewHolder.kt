package dispatch

import android.view.View

import androidx.camera.view.PreviewView

import com.rallemex.rallemex.R

/** Holds the camera preview and runs tasks once the camera has been set up. */
class CameraPreviewHolder(
    val previewView: PreviewView,
    val useCases: PreviewState
) {
    /**
     * If the tag is already set, the task runs now, on the caller's thread. Otherwise it is posted
     * once and checked again when run.
     */
    fun runWhenCameraReady(task: () -> Unit) {
        val view: View = previewView
        if (view.getTag(R.id.camera_tag) != null) {
            task.invoke()
            return
        }
        view.post(TaskRunnable(0, this, task))
    }
}
