/*
 * Sealed set of four states (credit offer, title, info text, no-data text), each overriding label
 * with a fixed tag or, for Offer, the credit's bankSummary.
 */
package app.model6

import com.rallemex.rallemex.network.model.Credit

sealed class OfferState {
    data class Offer(
        val credit: Credit,
        val topCreditBadgeText: String? = null,
        val infoText: String
    ) : OfferState() {
        override val label: String
            get() = credit.bankSummary
    }

    data object OfferTitle : OfferState() {
        override val label: String
            get() = "title"
    }

    /**
     * The empty default is reached only by subclasses that do not override it, and all four here
     * do.
     */
    open val label: String
        get() = ""

    data class InfoData(val infoText: String) : OfferState() {
        override val label: String
            get() = "info"
    }

    data class NoData(val noDataText: String) : OfferState() {
        override val label: String
            get() = "noData"
    }
}
