/*
 * Holds whether to show an installment image, the image string and an optional list of images.
 * Value equality, hashing and toString cover all three private fields.
 */
package com.seltavel.codex.models

class InstallmentImageViewModel {
    /**
     * Taksit görselinin gösterilip gösterilmeyeceği.
     */
    private var showInstallment: Boolean = false
    /**
     * Taksit görseli.
     */
    private lateinit var installmentImage: String

    private var installmentImageList: MutableList<String>? = null
    /**
     * Compares the flag, the image string and the list. equals, hashCode and toString all read the
     * lateinit installmentImage, which must be initialized first or an
     * UninitializedPropertyAccessException is thrown.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstallmentImageViewModel) return false

        if (showInstallment != other.showInstallment) return false
        if (installmentImage != other.installmentImage) return false
        if (installmentImageList != other.installmentImageList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = showInstallment.hashCode()
        result = 31 * result + installmentImage.hashCode()
        result = 31 * result + (installmentImageList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstallmentImageViewModel(showInstallment=$showInstallment, installmentImage=$installmentImage, installmentImageList=$installmentImageList)"
    }
}
