/*
 * Wraps one private campaign ID and bases equality, hash and text form on it, so two requests for
 * the same campaign are equal.
 */
package com.seltavel.codex.models

class CouponsAddRequestModel(private val campaignId: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponsAddRequestModel) return false

        if (campaignId != other.campaignId) return false

        return true
    }

    override fun hashCode(): Int {
        return campaignId.hashCode()
    }

    override fun toString(): String {
        return "CouponsAddRequestModel(campaignId=$campaignId)"
    }
}
