/*
 * Navigation directions from the camera fragment to the image preview fragment. They pass the
 * image path in the arguments bundle under the key "imagePath". Equality and hash code depend only
 * on that path.
 */
package app.camera

import android.os.Bundle
import com.rallemex.rallemex.R
import androidx.navigation.NavDirections

class ToImagePreviewAction(val imagePath: String) : NavDirections {

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changes to one returned bundle do not carry
            // over to the next.
            val result = Bundle()
            result.putString("imagePath", this.imagePath)
            return result
        }

    override val actionId: Int
        get() {
            return R.id.action_cameraXFragment_to_cameraXImagePreviewFragment
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToImagePreviewAction) return false
        if (imagePath != other.imagePath) return false
        return true
    }

    override fun hashCode(): Int {
        return imagePath.hashCode()
    }

    override fun toString(): String {
        return "ActionCameraXFragmentToCameraXImagePreviewFragment(imagePath=$imagePath)"
    }
}
