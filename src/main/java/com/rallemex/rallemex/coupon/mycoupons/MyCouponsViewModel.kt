/*
 * Backs a coupons screen by loading coupon info, audience coupons, the coupons of one section and
 * a coupon's contract from the Api, and putting each result into its own LiveDataHolder. In the
 * init block, MediatorLiveData folds those holders into one UiState and turns contracts into
 * SideEffect values. Each holder callback copies the previous state and changes only its own
 * fields. Analytics segment use cases run alongside the loads, and their Rx disposables are kept
 * until onCleared.
 */
package com.rallemex.rallemex.coupon.mycoupons

import com.rallemex.rallemex.network.usecases.coupon.segment.PlaceType
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersCollectedSegmentUseCase
import com.rallemex.rallemex.network.usecases.coupon.segment.VouchersViewedSegmentUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.seltavel.codex.apis.Api
import com.seltavel.codex.models.CouponModel
import com.seltavel.codex.models.CouponsBySectionsModel
import com.seltavel.codex.models.CouponsContractModel
import com.seltavel.codex.models.CouponsInfoModel
import com.seltavel.codex.models.CouponsSectionItemModel
import com.rallemex.rallemex.network.model.CouponsSections
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.coupon.listeners.FetchCouponContract
import app.coupon.listeners.FetchCouponsBySection
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.async
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.BaseViewModel
import unnamed.ContractLiveDataHolder
import unnamed.CouponMessage
import unnamed.LiveDataHolder
import unnamed.await

class MyCouponsViewModel(
    private val api: Api,
    private val analytics: AnalyticsManager,
    private val vouchersViewedSegmentUseCase: VouchersViewedSegmentUseCase,
    private val vouchersCollectedSegmentUseCase: VouchersCollectedSegmentUseCase,
) : BaseViewModel() {

    private val messageSource = LiveDataHolder<CouponMessage>()
    private val messageLiveData = messageSource.toLiveData()

    private val couponsSource = LiveDataHolder<List<CouponModel>>()
    private val couponsLiveData = couponsSource.toLiveData()

    private val infoSource = LiveDataHolder<CouponsInfoModel>()
    private val infoLiveData = infoSource.toLiveData()

    private val contractSource = ContractLiveDataHolder()
    private val contractLiveData = contractSource.toLiveData()

    private val sectionItemSource = LiveDataHolder<CouponsSectionItemModel>()
    private val sectionItemLiveData = sectionItemSource.toLiveData()

    private val disposables = CompositeDisposable()

    /** The section whose coupons or message were last published. */
    private var publishedSection: CouponsSections? = null

    /**
     * Starts with an empty UiState, so every mediator callback copies an existing state rather
     * than building one from scratch.
     */
    private val uiStateSource = MediatorLiveData<UiState>().apply { value = UiState() }
    /** What the screen and its section pages show, put together from the loaded data. */
    val uiState: LiveData<UiState> = uiStateSource

    private val sideEffectSource = MediatorLiveData<SideEffect>()
    /** A loaded coupon contract, to be shown as the terms of use. */
    val sideEffects: LiveData<SideEffect> = sideEffectSource

    init {
        uiStateSource.addSource(infoLiveData) { uiStateSource.value = currentState().copy(info = it) }
        uiStateSource.addSource(sectionItemLiveData) { uiStateSource.value = currentState().copy(specificAudience = it) }
        // Coupons and message both rewrite sections, items and emptyView, so whichever arrived
        // last decides the section page: a coupon list clears the message, and a message clears
        // the list.
        uiStateSource.addSource(couponsLiveData) {
            // publishedSection is read when the callback runs, not when the request started.
            uiStateSource.value = currentState().copy(sections = publishedSection, items = it, emptyView = null)
        }
        uiStateSource.addSource(messageLiveData) {
            uiStateSource.value = currentState().copy(sections = publishedSection, items = emptyList(), emptyView = it)
        }
        // Every contract emission becomes a new SideEffect, so the same contract loaded twice is
        // delivered twice.
        sideEffectSource.addSource(contractLiveData) { sideEffectSource.value = SideEffect(it) }
    }

    private fun currentState() = uiStateSource.value ?: UiState()

    /** The screen's requests: the page data, or a coupon's terms of use. */
    fun onIntent(intent: Any) {
        // Intents of any other type are ignored.
        when (intent) {
            is ShowCouponsContract -> loadInfo()
            is CouponInfoIntent -> loadContract(intent.couponId)
        }
    }

    /** The section pages' requests: a coupon's terms of use, or the coupons of a section. */
    fun onEvent(event: Any) {
        when (event) {
            is FetchCouponContract -> loadContract(event.couponId)
            is FetchCouponsBySection -> loadSections(event.section)
        }
    }

    /**
     * The info and audience coupons of the page, and the coupons (or the message shown instead)
     * of the last requested section.
     */
    data class UiState(
        val info: CouponsInfoModel? = null,
        val specificAudience: CouponsSectionItemModel? = null,
        val sections: CouponsSections? = null,
        val items: List<CouponModel> = emptyList(),
        val emptyView: CouponMessage? = null,
    ) {
        /**
         * False both when info has not arrived and when it reports no voucher.
         */
        val hasCoupons: Boolean get() = info?.getHasVoucher() == true
        /** The collect button inside the page shows once the info has arrived. */
        val collectCouponInfo: CouponsInfoModel? get() = info
    }

    /** The terms of use of a coupon, from its contract. */
    data class SideEffect(val coupon: CouponsContractModel)

    fun getApi() = api

    /**
     * Asks for the section by its enum ordinal and acts only when the response carries data; a
     * null data leaves the screen unchanged.
     */
    fun loadSections(section: CouponsSections) {
        launchAsync {
            api.getCouponBySection(section.ordinal, true).await().data?.let {data ->
                val couponsBySectionList = getCouponList(data)

                // A missing or empty "not exists" title means the section has coupons: the
                // flattened list is published and a viewed segment is sent. A non-empty title
                // publishes that text as the message instead, except for Audience. For example,
                // Audience with a title publishes nothing and keeps the previous state.
                if (data.getCouponNotExistsTitle().isNullOrEmpty()) {
                    // Assigned before the holder gets its value, so the mediator callback copies
                    // this section along with the items.
                    publishedSection = section
                    couponsSource.setThreadingValue(couponsBySectionList)
                    executeViewedSegment(couponsBySectionList, section)
                } else if (section != CouponsSections.Audience) {
                    publishedSection = section
                    messageSource.setValue(CouponMessage(data.getCouponNotExistsTitle().orEmpty()))
                }
            }
        }
    }

    fun loadContract(couponId: String) {
        launchAsync(true) {
            api.getCouponContract(couponId).await().data?.let {
                contractSource.setValue(it)
            }
        }
    }

    /**
     * Info and audience results are published independently. A null info still lets the audience
     * coupons through, and a null audience leaves the previous audience value in the state.
     */
    fun loadInfo() {
        launchAsync {
            // Both requests run in parallel; the info result is awaited first.
            val info = async { api.getCouponsInfo(true).await().data }
            val sectionItemModel = async {
                api.getCouponBySection(CouponsSections.Audience.ordinal, true).await()
                    .data?.getAudienceCoupons()
            }

            val infoModel = info.await()
            val sectionItem = sectionItemModel.await()

            infoModel?.let {
                infoSource.setThreadingValue(it)
            }

            sectionItem?.let {
                sectionItemSource.setThreadingValue(it)
            }
        }
    }

    /**
     * Takes the network model's CouponModel, which is a different type from the list items, and
     * reports the collection with the ACCOUNT place type.
     */
    fun collectCoupon(event : com.rallemex.rallemex.network.model.CouponModel){
        val disposable: Disposable = vouchersCollectedSegmentUseCase.execute(
            VouchersCollectedSegmentUseCase.Request(
                event, PlaceType.ACCOUNT
            )
        ) { handleCollectedResult(it) }
        // Kept so onCleared can dispose it if the use case has not finished.
        disposables.add(disposable)
    }

    private fun handleCollectedResult(result: VouchersCollectedSegmentUseCase.Result) {
        // Only the segment model from the result goes to analytics.
        analytics.trackVouchersCollected(result.segmentModel)
    }

    /**
     * These getters expose the same LiveData the mediator observes, so outside observers see
     * exactly what feeds UiState.
     */
    fun getCouponsLiveData() = couponsLiveData
    fun getContractLiveData() = contractLiveData
    fun getInfoLiveData() = infoLiveData
    fun getMessageLiveData() = messageLiveData
    fun getSectionItemLiveData() = sectionItemLiveData

    override fun onCleared() {
        // Disposes the pending collected and viewed segment calls before the base class clears its
        // own work.
        disposables.dispose()
        super.onCleared()
    }

    /*

    This method separates coupons by categories with a coupons section item.
    Coupon section item indicates CouponModel that carries only the section name and serves as the section header.

    * */

    private fun getCouponList(sections: CouponsBySectionsModel): ArrayList<CouponModel> {
        // Groups are appended in this fixed order: branch category, branch, branch product, CS, CS
        // category, CS product. For example, two branch coupons and one CS coupon give five items:
        // a header, two coupons, a header, one coupon.
        return arrayListOf<CouponModel>().apply {
            addSectionItems(this, sections.getBranchCategoryCoupons())
            addSectionItems(this, sections.getBranchCoupons())
            addSectionItems(this, sections.getBranchProductCoupons())
            addSectionItems(this, sections.getCSCoupons())
            addSectionItems(this, sections.getCSCategoryCoupons())
            addSectionItems(this, sections.getCSProductCoupons())
        }
    }

    private fun addSectionItems(
        resultList: ArrayList<CouponModel>, couponsSectionItemModel: CouponsSectionItemModel?
    ) {
        // A null model, a null coupon list or an empty list adds nothing, so a header never
        // appears without coupons beneath it.
        couponsSectionItemModel?.getCoupons()?.let {
            if (it.isNotEmpty()) {
                resultList.apply {
                    add(
                        CouponModel(
                            sectionTitle = couponsSectionItemModel.getSectionTitle()
                        )
                    )
                    // Reads the coupons again with orEmpty instead of using the checked list.
                    addAll(couponsSectionItemModel.getCoupons().orEmpty())
                }
            }
        }
    }

    /**
     * Also runs when the flattened list is empty, because loadSections calls it whenever the title
     * is empty.
     */
    private fun executeViewedSegment(couponModel: List<CouponModel>,sections: CouponsSections){
        val disposable: Disposable = vouchersViewedSegmentUseCase.execute(
            VouchersViewedSegmentUseCase.Request.Account(
                coupons = couponModel,
                section = sections
            )
        )
        { handleViewedResult(it) }
        disposables.add(disposable)
    }

    private fun handleViewedResult(result: VouchersViewedSegmentUseCase.Result) {
        // The viewed segment reaches analytics the same way as the collected one in
        // handleCollectedResult.
        analytics.trackVouchersViewed(result.segmentModel)
    }

}
