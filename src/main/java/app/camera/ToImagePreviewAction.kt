package app.camera

import android.os.Bundle
import com.rallemex.rallemex.R
import we.AE

/**
 * Navigation action carrying imagePath to the image preview screen.
 */
class ToImagePreviewAction(val imagePath: String) : AE {

    override fun a(): Bundle {
        val result = Bundle()
        // The key must match the destination's argument name.
        result.putString("imagePath", this.imagePath)
        return result
    }

    override fun b(): Int {
        return R.id.action_cameraXFragment_to_cameraXImagePreviewFragment
    }

    /**
     * Actions with the same imagePath compare equal.
     */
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
