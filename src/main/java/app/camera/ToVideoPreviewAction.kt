/*
 * Navigation directions from the camera fragment to the video preview fragment. They put the path
 * into the arguments under the key "path". Two instances are equal when their paths are equal.
 */
package app.camera

import android.os.Bundle
import com.rallemex.rallemex.R
import androidx.navigation.NavDirections

class ToVideoPreviewAction(val path: String) : NavDirections {

    override val arguments: Bundle
        get() {
            // Each access returns a newly built Bundle.
            val result = Bundle()
            result.putString("path", this.path)
            return result
        }

    override val actionId: Int
        get() {
            return R.id.action_cameraXFragment_to_cameraXVideoPreviewFragment
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToVideoPreviewAction) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "ActionCameraXFragmentToCameraXVideoPreviewFragment(path=$path)"
    }
}
