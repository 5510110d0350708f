/*
 * Sealed set of row kinds for a credit offer list, where each row carries its own display data and
 * reports a string key from id().
 */
package com.rallemex.rallemex.network.model

import com.rallemex.rallemex.network.model.Credit

sealed class CreditCalculateAdapterViewType {
    /**
     * Fallback key of an empty string, which each subclass shown here overrides.
     */
    open fun id(): String = ""

    data class Offer(
        val credit: Credit,
        val topCreditBadgeText: String? = null,
        val infoText: String,
    ) :
        CreditCalculateAdapterViewType() {
        override fun id(): String {
            // The key is the bank name, fee and URL concatenated in that order.
            return credit.bankName + credit.fee + credit.creditUrl
        }
    }

    data object OfferTitle :
        CreditCalculateAdapterViewType() {
        override fun id(): String {
            return "title"
        }
    }

    data class InfoData(val infoText: String) :
        CreditCalculateAdapterViewType() {
        override fun id(): String {
            return "info"
        }
    }

    data class NoData(val noDataText: String) :
        CreditCalculateAdapterViewType() {
        override fun id(): String {
            return "noData"
        }
    }
}
