/*
 * Immutable snapshot of the image upload screen: whether adding photos is enabled, the image size
 * limit, contact details, order id, an image URL and the uploaded images. A change is made with
 * copy, which returns a new state with only the named fields replaced. Equality and hashing cover
 * all seven fields.
 */
package app.valletix.flow

internal class UiState(
    internal val isEnablePhotoAddBtn: Boolean,
    internal val maxImageSize: Int,
    internal val nameAndSurname: String,
    internal val countryWithPhone: String,
    internal val orderId: Int,
    internal val imageUrl: String,
    internal val uploadImages: List<Any>
) {
    /**
     * The parameter order differs from the constructor, so named arguments are the way to pass
     * values; each default keeps the current value, so copy(orderId = 5) changes only orderId.
     */
    fun copy(
        maxImageSize: Int = this.maxImageSize,
        orderId: Int = this.orderId,
        nameAndSurname: String = this.nameAndSurname,
        countryWithPhone: String = this.countryWithPhone,
        imageUrl: String = this.imageUrl,
        uploadImages: List<Any> = this.uploadImages,
        isEnablePhotoAddBtn: Boolean = this.isEnablePhotoAddBtn
    ): UiState =
        UiState(isEnablePhotoAddBtn, maxImageSize, nameAndSurname, countryWithPhone, orderId, imageUrl, uploadImages)

    /**
     * Every field is checked, so a change to the upload list alone makes two states unequal; lists
     * compare element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UiState) return false

        if (maxImageSize != other.maxImageSize) return false
        if (orderId != other.orderId) return false
        if (nameAndSurname != other.nameAndSurname) return false
        if (countryWithPhone != other.countryWithPhone) return false
        if (imageUrl != other.imageUrl) return false
        if (uploadImages != other.uploadImages) return false

        return isEnablePhotoAddBtn == other.isEnablePhotoAddBtn
    }

    override fun hashCode(): Int {
        var result = maxImageSize.hashCode()
        result = 31 * result + orderId.hashCode()
        result = 31 * result + nameAndSurname.hashCode()
        result = 31 * result + countryWithPhone.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + uploadImages.hashCode()
        result = 31 * result + isEnablePhotoAddBtn.hashCode()
        return result
    }

    override fun toString(): String =
        "UiState(maxImageSize=$maxImageSize, orderId=$orderId, nameAndSurname=$nameAndSurname, countryWithPhone=$countryWithPhone, imageUrl=$imageUrl, uploadImages=$uploadImages, isEnablePhotoAddBtn=$isEnablePhotoAddBtn)"

}
