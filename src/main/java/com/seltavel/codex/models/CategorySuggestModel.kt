/*
 * Describes one category suggestion: ids, links, names, search and type values, and a hidden flag.
 * Equality and hashing span all eleven constructor fields, including the two private ones, so
 * suggestions that differ only in sequence or type are not equal. toString prints every field,
 * private ones too.
 */
package com.seltavel.codex.models

/**
 * Every parameter has a default, so any subset can be named. resId starts at -1 and isHidden at
 * false, while the rest start as null.
 */
class CategorySuggestModel(
    val id: Int? = null,
    val deeplink: String? = null,
    val searchValue: String? = null,
    val name: String? = null,
    val parentName: String? = null,
    val mobilLink: String? = null,
    private val sequence: Int? = null,
    private val type: String? = null,
    val isHidden: Boolean = false,
    val resId: Int = -1,
    val typeValue: String? = null
) {

    /**
     * Fields are compared in declaration order, and the first mismatch returns false; a
     * non-CategorySuggestModel always yields false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is CategorySuggestModel) {
            if (this.id != other.id) {
                return false
            }
            if (this.deeplink != other.deeplink) {
                return false
            }
            if (this.searchValue != other.searchValue) {
                return false
            }
            if (this.name != other.name) {
                return false
            }
            if (this.parentName != other.parentName) {
                return false
            }
            if (this.mobilLink != other.mobilLink) {
                return false
            }
            if (this.sequence != other.sequence) {
                return false
            }
            if (this.type != other.type) {
                return false
            }
            if (this.isHidden != other.isHidden) {
                return false
            }
            if (this.resId != other.resId) {
                return false
            }
            if (this.typeValue != other.typeValue) {
                return false
            }
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // A null id starts the hash at 0, and each later null adds 0.
        var result: Int = id?.hashCode() ?: 0
        result = 31 * result + (deeplink?.hashCode()  ?: 0)
        result = 31 * result + (searchValue?.hashCode()  ?: 0)
        result = 31 * result + (name?.hashCode()  ?: 0)
        result = 31 * result + (parentName?.hashCode()  ?: 0)
        result = 31 * result + (mobilLink?.hashCode()  ?: 0)
        result = 31 * result + (sequence?.hashCode()  ?: 0)
        result = 31 * result + (type?.hashCode()  ?: 0)
        // For a default instance the eight null fields leave 0. false adds 1237, resId -1 gives
        // 31·1237 − 1 = 38346, and the null typeValue gives 31·38346 = 1188726.
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + resId.hashCode()
        result = 31 * result + (typeValue?.hashCode()  ?: 0)
        return result
    }

    override fun toString(): String {
        return "CategorySuggestModel(id=$id, deeplink=$deeplink, searchValue=$searchValue, name=$name, parentName=$parentName, mobilLink=$mobilLink, sequence=$sequence, type=$type, isHidden=$isHidden, resId=$resId, typeValue=$typeValue)"
    }
}
