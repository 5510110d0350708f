package unnamed

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.gallery.model.GalleryDetailRequirement

/**
 * Navigation arguments of a gallery detail page: the requirement travels as a Parcelable under
 * "requirement".
 */
internal data class GalleryDetailRequirementBundle(val requirement: GalleryDetailRequirement) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("requirement", requirement)
        return bundle
    }

}
