package app.torvitra

import com.rallemex.rallemex.torvitra.model.ValidationState
import com.rallemex.library.crop.model.CropParams

/**
 * Equality and hashing read mutable fields. Changing one of them while the object is a map key or
 * set member leaves it under a stale hash.
 */
class TorviTraImageModel(
    val imageId: Long,
    var imageUrl: String?,
    var cropParams : CropParams?,
    var originalCropParams : CropParams?,
    var fileName: String,
    val title: String,
    var moveable: Boolean = false,
    var validationState: ValidationState = ValidationState.NONE,
    var errorMessage: String? = null
) {
    /**
     * A slot filled from the customize view model: the picked file with its crop as both the
     * current and the original crop; the slot's title is also the name shown under the image. A
     * new slot has no validation message yet.
     */
    constructor(id: Long, file: String?, cropParams: CropParams?, validationMessage: Nothing?, title: String, method: String) :
        this(id, file, cropParams, cropParams, title, title, errorMessage = validationMessage) {
        this.method = method
    }

    /** How the image was picked (gallery, camera, documents), sent with the upload events. */
    var method: String = ""

    val id: Long
        get() = imageId

    /** The picked file's path. */
    val file: String?
        get() = imageUrl

    var validationMessage: String?
        get() = errorMessage
        set(value) {
            errorMessage = value
        }

    // originalCropParams takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false
        other as TorviTraImageModel
        if (imageId != other.imageId) return false
        if (imageUrl != other.imageUrl) return false
        if (cropParams != other.cropParams) return false
        if (fileName != other.fileName) return false
        if (moveable != other.moveable) return false
        if (title != other.title) return false
        if (validationState != other.validationState) return false
        if (errorMessage != other.errorMessage) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the same fields that equals compares; each null field adds 0.
        var result = imageId.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (cropParams?.hashCode() ?: 0)
        result = 31 * result + fileName.hashCode()
        result = 31 * result + moveable.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + validationState.hashCode()
        result = 31 * result + (errorMessage?.hashCode() ?: 0)
        return result
    }
}
