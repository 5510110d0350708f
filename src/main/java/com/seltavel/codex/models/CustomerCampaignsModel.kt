/*
 * Wraps a nullable campaign count, with equals, hashCode and toString based on it alone. As a val
 * initialised to null, it has no Kotlin setter.
 */
package com.seltavel.codex.models

class CustomerCampaignsModel {
    val campaignCount: Int? = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerCampaignsModel) return false
        if (campaignCount != other.campaignCount) return false
        return true
    }

    override fun hashCode(): Int {
        return campaignCount?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CustomerCampaignsModel(campaignCount=$campaignCount)"
    }
}
