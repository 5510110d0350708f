/*
 * Holds a receiver phone number and five lists of video and selection models, and bases equality,
 * hashing and the text form on all six fields. Nothing in this class assigns the lateinit lists,
 * so they must be filled before equals, hashCode or toString reads them. Otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.seltavel.codex.models

class CelebrityResponseModel {
    private var receiverPhoneNumber: String? = null
    private lateinit var celebrityVideoList: List<CelebrityVideoModel>
    private lateinit var defaultCelebrityVideoList: List<CelebrityVideoModel>
    private lateinit var senderNameList: List<CelebritySelectionModel>
    private lateinit var receiverNameList: List<CelebritySelectionModel>
    private lateinit var videoTypeList: List<CelebritySelectionModel>


    /**
     * Compares the phone number first, then the lists in declaration order. List equality is
     * element by element through each model's own equals, so both order and duplicates count.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CelebrityResponseModel) return false

        if (receiverPhoneNumber != other.receiverPhoneNumber) return false
        if (celebrityVideoList != other.celebrityVideoList) return false
        if (defaultCelebrityVideoList != other.defaultCelebrityVideoList) return false
        if (senderNameList != other.senderNameList) return false
        if (receiverNameList != other.receiverNameList) return false
        if (videoTypeList != other.videoTypeList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null phone number contributes 0. Each later field is folded in as 31 * result + hash,
        // so objects that equals treats as equal get the same result.
        var result = receiverPhoneNumber?.hashCode() ?: 0
        result = 31 * result + celebrityVideoList.hashCode()
        result = 31 * result + defaultCelebrityVideoList.hashCode()
        result = 31 * result + senderNameList.hashCode()
        result = 31 * result + receiverNameList.hashCode()
        result = 31 * result + videoTypeList.hashCode()
        return result
    }

    override fun toString(): String {
        return "CelebrityResponseModel(receiverPhoneNumber=$receiverPhoneNumber, celebrityVideoList=$celebrityVideoList, defaultCelebrityVideoList=$defaultCelebrityVideoList, senderNameList=$senderNameList, receiverNameList=$receiverNameList, videoTypeList=$videoTypeList)"
    }


}
