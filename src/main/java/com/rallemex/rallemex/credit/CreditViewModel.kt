/*
 * Drives a credit offer screen. loadHeader fetches the form header together with a first offer
 * calculation and publishes a complete CreditViewState. After that, calculate reruns only the
 * calculation and swaps the offer part into the existing state. Both result paths send a
 * list-viewed analytics event through SegmentManager, but only when the response's noDataText is
 * empty. selectCredit and redirectToCredit send per-offer events built from a single Credit, and
 * every use-case subscription is handed to the inherited attach.
 */
package com.rallemex.rallemex.credit

import com.rallemex.rallemex.network.mapper.credit.CreditHeaderViewStateMapper
import com.rallemex.rallemex.network.mapper.credit.CreditOfferViewStateMapper
import app.model6.CreditHeaderViewState
import app.model6.CreditOfferViewState
import com.rallemex.rallemex.network.usecases.credit.CreditCalculateUseCase
import com.rallemex.rallemex.network.usecases.credit.CreditHeaderUseCase
import com.rallemex.corev2.extension.isNull
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.rallemex.network.model.Credit
import app.model6.CreditCalculateResponse
import segment.SegmentLoanOfferDetail
import segment.SegmentLoanOfferModel
import segment.SegmentLoanOfferRedirect
import unnamed.LiveDataHolder
import com.base.helper.analytics.SegmentManager
import io.reactivex.disposables.Disposable

class CreditViewModel(
  private val calculateUseCase: CreditCalculateUseCase,
  private val headerUseCase: CreditHeaderUseCase,
  private val calculateMapper: CreditOfferViewStateMapper,
  private val headerMapper: CreditHeaderViewStateMapper,
  private val segmentManager: SegmentManager
) : CSViewModel() {
  /**
   * Only this class writes the state; observers get the read-only state derived from it.
   */
  private val mutableState: LiveDataHolder<CreditViewState?> = LiveDataHolder()
  val state = mutableState.toLiveData()

  /** The offer calculation, run by the form's calculate event. */
  val calculate: CreditCalculateUseCase get() = calculateUseCase

  /** The form's load for a credit type, run when the type selection changes. */
  val use: CreditHeaderUseCase get() = headerUseCase

  /** Keeps [disposable] with the view model, so it ends with it. */
  fun submit(disposable: Disposable) {
    attach(disposable)
  }

  fun loadHeader(selectedType: Int?) {
    attach(headerUseCase.execute(selectedType) { onHeaderResult(selectedType, it) })
  }

  internal fun onHeaderResult(
      selectedType: Int?,
      result: CreditHeaderUseCase.Result
  ) {

      // When selectedType is null the reported offers are flagged as default, and the type, amount
      // and period sent are the ones the header response reports as selected, not the caller's.
      if (result.creditCalculateResponse.noDataText.isEmpty()) {
        sendOfferModel(
          result.creditHeaderResponse.selectedType,
          result.creditHeaderResponse.selectedAmount,
          result.creditHeaderResponse.selectedMount,
          selectedType.isNull(),
          result.creditCalculateResponse
        )
      }
    // Replaces the whole state, so an earlier calculation result is overwritten by the one that
    // came with the header.
    mutableState.setValue(CreditViewState(
                      creditHeaderViewState = headerMapper.mapTo(result.creditHeaderResponse),
                      creditOfferAdapterViewType = calculateMapper.mapTo(result.creditCalculateResponse)
                    ))
  }

  fun calculate(type: Int, amount: Int, mount: Int) {
    val request = CreditCalculateUseCase.Request(type, amount, mount)
    attach(calculateUseCase.execute(request) {
      onCalculateResponse(type, amount, mount, it)
    })
  }

  internal fun onCalculateResponse(
      type: Int,
      amount: Int,
      mount: Int,
      response: CreditCalculateResponse
  ) {
      if (response.noDataText.isEmpty()) {
        val isCampaignRequest = type.isNull()
        sendOfferModel(type, amount, mount, isCampaignRequest, response)
      }
    // Copies the current state, so a header result must have arrived first: if value is null, copy
    // is skipped and the state is set to null, dropping this offer list.
    mutableState.setValue(mutableState.value?.copy(creditOfferAdapterViewType = calculateMapper.mapTo(response)))
  }

  /**
   * Unlike the list event, this reports the credit's own amount, count and best-offer flag.
   */
  fun selectCredit(credit: Credit) {
    segmentManager.sendLoanOfferDetailViewedEvent(SegmentLoanOfferDetail(bankName = credit.bankName,
        offerName = credit.creditName,
        loanAmount = credit.creditAmount,
        loanPeriod = credit.creditCount,
        loanInterest = credit.rate,
        isBestOffer = credit.isBestOffer))
  }

  private fun sendOfferModel(
      type: Int,
      amount: Int,
      mount: Int,
      autoSelected: Boolean,
      response: CreditCalculateResponse
  ) {
    // Each offer carries the requested amount and period rather than its own, and only the first
    // in the list is flagged best: three credits give isBestOffer true, false, false. A null
    // credits list sends no offers.
    segmentManager.sendLoanOfferListViewedEvent(
            SegmentLoanOfferModel(
              loanType = type,
              loanAmount = amount,
              loanPeriod = mount,
          isDefault = autoSelected,
              offers = response.credits?.mapIndexed { index, it ->
                SegmentLoanOfferDetail(bankName = it.bankName,
                    offerName = it.creditName,
                    loanAmount = amount,
                    loanPeriod = mount,
                    loanInterest = it.rate,
                    isBestOffer = index == 0)
              } ?: emptyList()

                                    ))
  }

  /**
   * Same fields as selectCredit, plus directedFrom fixed to list.
   */
  fun redirectToCredit(credit: Credit) {
    segmentManager.sendLoanOfferRedirectButtonClickedEvent(SegmentLoanOfferRedirect(bankName = credit.bankName,
        offerName = credit.creditName,
        loanAmount = credit.creditAmount,
        loanPeriod = credit.creditCount,
        loanInterest = credit.rate,
        isBestOffer = credit.isBestOffer,
        directedFrom = "list"))
  }

  /**
   * Pairs the header form state with the offer list state; onCalculateResponse replaces only the
   * second.
   */
  data class CreditViewState(
      val creditHeaderViewState: CreditHeaderViewState,
      val creditOfferAdapterViewType: CreditOfferViewState
  )
}
