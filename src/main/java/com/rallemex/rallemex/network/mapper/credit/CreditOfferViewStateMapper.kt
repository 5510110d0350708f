/*
 * Converts a credit calculation response into a flat, ordered list of adapter rows for the offer
 * screen. mapTo hands the response to getCalculateList, which asks one helper per row kind for a
 * list. Each list is empty when its row is absent, and they are appended in a fixed order: title,
 * offers, no-data message, info text.
 */
package com.rallemex.rallemex.network.mapper.credit

import com.rallemex.rallemex.network.mapper.Mapper
import app.model6.OfferState as CreditCalculateAdapterViewType
import app.model6.CreditOfferViewState
import com.rallemex.rallemex.network.model.Credit
import app.model6.CreditCalculateResponse

class CreditOfferViewStateMapper : Mapper<CreditCalculateResponse, CreditOfferViewState> {
    /**
     * For three credits, badge "Top", an empty noDataText and infoText "i", the result is
     * OfferTitle, Offer(c0, "Top", "i"), Offer(c1, null, "i"), Offer(c2, null, "i"),
     * InfoData("i").
     */
    private fun getCalculateList(creditCalculateResponse: CreditCalculateResponse): MutableList<CreditCalculateAdapterViewType> {
        val calculateList = mutableListOf<CreditCalculateAdapterViewType>()

        val offerTitle = getOfferTitle(creditCalculateResponse.credits)
        val offerList = getOfferList(
            creditCalculateResponse.credits,
            creditCalculateResponse.topCreditBadgeText,
            creditCalculateResponse.infoText,
        )
        val noDataType = getNoDataType(creditCalculateResponse.noDataText)
        val infoType = getInfoType(creditCalculateResponse.infoText)

        // The isNotEmpty checks only skip empty adds; the order of these four lines sets the row
        // order on screen.
        if (offerTitle.isNotEmpty()) calculateList.addAll(offerTitle)
        if (offerList.isNotEmpty()) calculateList.addAll(offerList)
        if (noDataType.isNotEmpty()) calculateList.addAll(noDataType)
        if (infoType.isNotEmpty()) calculateList.addAll(infoType)

        return calculateList
    }

    private fun getInfoType(infoText: String): MutableList<CreditCalculateAdapterViewType.InfoData> {
        val infoTypeList = mutableListOf<CreditCalculateAdapterViewType.InfoData>()

        if (infoText.isNotEmpty()) infoTypeList.add(CreditCalculateAdapterViewType.InfoData(infoText = infoText))

        return infoTypeList
    }

    /**
     * Like getInfoType, an empty string yields an empty list, so no row is added.
     */
    private fun getNoDataType(noDataText: String): MutableList<CreditCalculateAdapterViewType.NoData> {
        val noDataTypeList = mutableListOf<CreditCalculateAdapterViewType.NoData>()

        if (noDataText.isNotEmpty()) noDataTypeList.add(CreditCalculateAdapterViewType.NoData(noDataText))

        return noDataTypeList
    }

    private fun getOfferList(
        creditList: List<Credit>?,
        topCreditBadgeText: String,
        infoText: String,
    ): MutableList<CreditCalculateAdapterViewType.Offer> {
        val offerList = mutableListOf<CreditCalculateAdapterViewType.Offer>()

        // Only the first credit carries the badge, and only when the badge text is non-empty.
        // Every offer also receives infoText, which additionally appears as its own InfoData row.
        creditList?.forEachIndexed { index, credit ->
            if (index == 0 && topCreditBadgeText.isNotEmpty()) offerList.add(
                CreditCalculateAdapterViewType.Offer(credit, topCreditBadgeText, infoText)
            )
            else offerList.add(
                CreditCalculateAdapterViewType.Offer(credit, null, infoText)
            )
        }

        return offerList
    }

    private fun getOfferTitle(creditList: List<Credit>?): MutableList<CreditCalculateAdapterViewType.OfferTitle> {
        val titleList = mutableListOf<CreditCalculateAdapterViewType.OfferTitle>()

        // A null or empty credit list yields no title, in step with getOfferList, which adds no
        // offers for null.
        if (creditList.isNullOrEmpty()) return titleList
        titleList.add(CreditCalculateAdapterViewType.OfferTitle)

        return titleList
    }

    override fun mapTo(input: CreditCalculateResponse): CreditOfferViewState = CreditOfferViewState(
        getCalculateList(input)
    )
}
