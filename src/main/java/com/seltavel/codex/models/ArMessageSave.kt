/*
 * Holds a nullable file type, file path, order product token and phone number, with equality, hash
 * and text form built from all four.
 */
package com.seltavel.codex.models

class ArMessageSave {
    private var fileType: Int? = null
    private var filePath: String? = null
    private var orderProductToken: String? = null
    private var phone: String? = null

    /**
     * Compares all four fields pairwise; any single difference makes the instances unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArMessageSave) return false

        if (fileType != other.fileType) return false
        if (filePath != other.filePath) return false
        if (orderProductToken != other.orderProductToken) return false
        if (phone != other.phone) return false

        return true
    }

    /**
     * fileType is already an Int, so its value seeds the hash directly, and null seeds 0. Example:
     * fileType 2 with the rest null gives 2, 62, 1922, then 59582.
     */
    override fun hashCode(): Int {
        var result = fileType ?: 0
        result = 31 * result + (filePath?.hashCode() ?: 0)
        result = 31 * result + (orderProductToken?.hashCode() ?: 0)
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ArMessageSave(fileType=$fileType, filePath=$filePath, orderProductToken=$orderProductToken, phone=$phone)"
    }

}
