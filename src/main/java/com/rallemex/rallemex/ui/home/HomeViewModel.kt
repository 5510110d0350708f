/*
 * Builds the home screen's section lists from the loaded home page plus several product widgets,
 * all as RxJava pipelines wired up in init. Each loaded page goes into refreshSubject; from it
 * selectionSubject takes the set of section types on the page, and each widget fetches only while
 * its type is in that set, fetching again on every new nowSubject value. Widget results and the
 * page are joined into lastVisitState, while similarState carries the page sections alone. Changes
 * of switch status, login state or general settings call loadHomeContent again, which restarts the
 * flow.
 */
package com.rallemex.rallemex.ui.home

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.base.helper.analytics.SegmentManager
import com.base.models.Enums
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.home.HomeUseCase
import com.rallemex.rallemex.network.usecases.widget.LastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.WidgetRequest
import com.rallemex.rallemex.network.usecases.widget.WidgetTypes
import app.component.FavoriteIcons
import com.rallemex.shared.managers.AnalyticsManager
import reporting.ErrorReporter
import api.retry.CustomerReminderProductUseCase
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.functions.Function6
import io.reactivex.schedulers.Schedulers
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.setThreadingValue
import app.local.LocalStorage
import app.model6.HomeSection
import app.model6.HomeViewModel as HomePage
import app.model6.LimitedListBuffer
import app.model6.HomeSectionsViewModel as PageItem
import app.model6.ProductViewModel
import relay.ValueRelay
import app.segment.SearchRequestUseCase
import app.segment.SegmentPromotionUseCase
import androidx.lifecycle.LiveData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Locale
import java.util.Optional
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class HomeViewModel(
    appBehaviour: AppBehaviour,
    private val homeUseCase: HomeUseCase,
    private val lastVisitUseCase: LastVisitUseCase,
    private val similarLastVisitUseCase: SimilarLastVisitUseCase,
    localRepo: LocalStorage,
    val widgetRepository: SearchRequestUseCase,
    val widgetCache: SegmentPromotionUseCase,
    private val eventTracker: CustomerReminderProductUseCase,
    val analytics: AnalyticsManager,
    val segmentManager: SegmentManager
) : DisposableViewModel() {

    private val localRepo = localRepo

    private val appBehaviour = appBehaviour

    var lastRouteName: String? = null

    /**
     * Refresh tick for the widget pipelines: any new value makes each of them decide visibility
     * again and, if visible, fetch again.
     */
    val nowSubject = ValueRelay.createDefault(System.currentTimeMillis())
    /**
     * Section types on the latest page; starting empty means no widget fetches before the first
     * page arrives.
     */
    private val selectionSubject = ValueRelay.createDefault(emptySet<SectionType>())
    val favoriteSubject = ValueRelay.createDefault(emptyList<HomeSection>())
    /**
     * Receives each page from loadHomeContent; unlike the relays around it, it is created without
     * a starting value.
     */
    val refreshSubject = ValueRelay<HomePage>()

    private val dateFormat = SimpleDateFormat(
        "dd-MM-yyyy HH:mm:ss Z",
        Locale.getDefault()
    ).apply {
        timeZone = TimeZone.getDefault()
    }

    //region widget

    val lastVisitState: LiveData<List<HomeSection>>
    val favoriteState = MutableLiveData<Optional<HomeSection>>().distinctUntilChanged()

    /**
     * Only the page's own sections, without widgets; re-emitted when general settings or switch
     * status emit, even if the page has not changed.
     */
    val similarState: LiveData<List<HomeSection>>

    private val mutableSections = MutableLiveData<List<HomeSection>>()
    val sections = mutableSections

    //endregion

    var campaignData = segmentManager.getCampaignData(Enums.RouterType.HOME, true)

    val pagingStates = ArrayList<LimitedListBuffer>()

    /** The home pages already reported as seen, by index. */
    val seenKeys = LinkedHashSet<Int>()

    var initialized: Boolean = false

    init {
        // Latest result of each widget. They start empty, so the joined list near the end of init
        // can form from the page before any widget has answered.
        val lastSimilarProducts = ValueRelay.createDefault(emptyList<HomeSection>())
        val lastVisitProducts = ValueRelay.createDefault(emptyList<HomeSection>())
        val favoriteSimilarProducts = ValueRelay.createDefault(emptyList<HomeSection>())
        val giftDiaryWidget = ValueRelay.createDefault(Optional.ofNullable<HomeSection>(null))
        // lastVisitState ends up holding the full joined list (page plus every widget), not only
        // last-visit products.
        val mutableLastVisitState = MutableLiveData<List<HomeSection>>()
        lastVisitState = mutableLastVisitState.distinctUntilChanged()
        val mutableSimilarState = MutableLiveData<List<HomeSection>>()
        similarState = mutableSimilarState.distinctUntilChanged()

        // Each value from refreshFavoriteWidget becomes the new refresh time, so every widget
        // pipeline reading nowSubject fetches again.
        addDisposable(appBehaviour.refreshFavoriteWidget
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .subscribe(nowSubject::accept))
        // The plain pipelines fill lastVisitProducts and favoriteSubject with fetched products,
        // the similar ones fill lastSimilarProducts and favoriteSimilarProducts; each fetches only
        // while its SectionType is on the page.
        registerProductWidget(
            types = WidgetTypes.DEFAULT,
            type = SectionType.LAST_VISITOR_PRODUCT,
            target = lastVisitProducts,
            refreshTime = nowSubject
        )
        registerProductWidget(
            types = WidgetTypes.EXTERNAL,
            type = SectionType.FAVORITE_PRODUCT,
            target = favoriteSubject,
            refreshTime = nowSubject
        )
        registerSimilarProductWidget(
            types = WidgetTypes.DEFAULT,
            type = SectionType.LAST_SIMILAR_PRODUCT,
            target = lastSimilarProducts,
            refreshTime = nowSubject
        )
        registerSimilarProductWidget(
            types = WidgetTypes.EXTERNAL,
            type = SectionType.FAVORITE_SIMILAR_PRODUCT,
            target = favoriteSimilarProducts,
            refreshTime = nowSubject
        )
        // Gift diary widget, loaded while its section is on the home page
        addDisposable(Observable.combineLatest(
            selectionSubject,
            nowSubject,
            appBehaviour.trigger,
            Function3 { sectionTypes: Set<SectionType>, _: Long, _: Any ->
                SectionType.GIFT_DIARY in sectionTypes
            }
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .switchMap { visible: Boolean ->
                if (visible) eventTracker.fetchSimilarReminders(CustomerReminderProductUseCase.Request)
                    .map { reminder -> reminder.map<HomeSection> { HomeSection.GiftDiary(it, it.products) } }
                else Observable.just(Optional.empty<HomeSection>())
            }
            .subscribe(giftDiaryWidget::accept))
        // Turns each page into its set of section types, dropping types fromValue cannot map;
        // distinctUntilChanged keeps a reload with the same types from re-triggering the widgets.
        addDisposable(refreshSubject
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .map { content -> content.sections.mapNotNull { SectionType.fromValue(it.type) }.toSet() }
            .distinctUntilChanged()
            .subscribe(selectionSubject::accept))
        // First page load, started once the pipelines reading refreshSubject exist.
        loadHomeContent()
        // skip(1) drops the first value and distinctUntilChanged compares only what follows, so
        // values 1, 1, 2 drop the first 1 and reload for both the second 1 and the 2.
        addDisposable(appBehaviour.switchStatus
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)
            .distinctUntilChanged()
            .subscribe {
                loadHomeContent()
            })
        // Order of the joined list: page sections, last visits, last similar, favourites,
        // favourite similar, then the gift diary if present. The 100 ms debounce turns a burst of
        // widget updates into one list, delivered on the main thread for setValue.
        addDisposable(Observable.combineLatest(
            lastSimilarProducts,
            lastVisitProducts,
            favoriteSubject,
            favoriteSimilarProducts,
            refreshSubject,
            giftDiaryWidget,
            Function6 { lastSimilar: List<HomeSection>,
                                    lastVisit: List<HomeSection>,
                                    favorites: List<HomeSection>,
                                    favoriteSimilar: List<HomeSection>,
                                    content: HomePage,
                                    giftDiary: Optional<HomeSection> ->
                content.toHomeSections() + lastVisit + lastSimilar + favorites + favoriteSimilar +
                        listOfNotNull(giftDiary.orElse(null))
            }
        )
            .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(mutableLastVisitState::setValue))
        // Every login state value after the first reloads the page; without distinctUntilChanged
        // here, a repeated value reloads too.
        addDisposable(appBehaviour.loginState
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .skip(1)
            .subscribe {
                loadHomeContent()
            })
        // generalSettings errors go to ErrorReporter instead of RxJava's default error handler.
        addDisposable(appBehaviour.generalSettings
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { loadHomeContent() },
                ErrorReporter.getInstance()::recordException
            ))
        // combineLatest emits only after the page, general settings and switch status have each
        // emitted once, then on any of them.
        addDisposable(Observable.combineLatest(
            refreshSubject,
            appBehaviour.generalSettings,
            appBehaviour.switchStatus,
            Function3 { content: HomePage, _: Any, _: Any -> content.toHomeSections() }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                mutableSimilarState::setThreadingValue,
                ErrorReporter.getInstance()::recordException
            ))
        // Used only for its side effect: whenever general settings or switch status emits,
        // campaignData is read again from segmentManager; the combined Unit values are discarded.
        addDisposable(Observable.combineLatest(
            appBehaviour.generalSettings,
            appBehaviour.switchStatus,
            BiFunction { _: Any, _: Any ->
                campaignData = segmentManager.getCampaignData(Enums.RouterType.HOME, true)
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe())
    }

    // Adds the item to the last page, opening new pages while it overflows; returns the pages that were opened
    private fun collectPages(
        item: PageItem
    ): ArrayList<Int>? {
        val involvedPages = ArrayList<Int>()
        var current: PageItem? = item
        do {
            if (pagingStates.isEmpty()) {
                involvedPages.add(0)
                pagingStates.add(LimitedListBuffer())
            }
            val last = pagingStates.last()
            current = last.addWithLimit(current!!)
            if (current != null) {
                involvedPages.add(pagingStates.size)
                pagingStates.add(LimitedListBuffer())
            }
        } while (current != null)
        return if (involvedPages.isEmpty()) null else involvedPages
    }

    private fun String?.parseDate(): Long? = try {
        dateFormat.parse(this ?: "")?.time
    } catch (ex: Throwable) {
        null
    }

    /**
     * Maps page membership and refresh ticks to a visible flag. The debounce lets a page load and
     * a tick arriving together cause one fetch; switchMap drops a fetch still running when a newer
     * flag comes, and a hidden widget emits an empty list so old products disappear.
     */
    private fun registerProductWidget(
        types: WidgetTypes,
        type: SectionType,
        target: ValueRelay<List<HomeSection>>,
        refreshTime: ValueRelay<Long>
    ) {
        addDisposable(Observable.combineLatest(
            selectionSubject,
            refreshTime,
            BiFunction { sectionTypes: Set<SectionType>, _: Long -> type in sectionTypes }
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .switchMap { visible: Boolean ->
                if (visible) lastVisitUseCase.fetchLastVisits(types.toRequest())
                else Observable.just(emptyList<ProductViewModel>())
            }
            .map { products: List<ProductViewModel> ->
                indexItems(type.name, products)
            }
            .subscribe(target::accept))
    }

    /**
     * Like registerProductWidget, but fetches similar products, and indexItems runs inside
     * switchMap on fetched lists only; the hidden case emits an empty section list directly.
     */
    private fun registerSimilarProductWidget(
        types: WidgetTypes,
        type: SectionType,
        target: ValueRelay<List<HomeSection>>,
        refreshTime: ValueRelay<Long>
    ) {
        addDisposable(Observable.combineLatest(
            selectionSubject,
            refreshTime,
            BiFunction { sectionTypes: Set<SectionType>, _: Long -> type in sectionTypes }
        )
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .debounce(100L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .switchMap { visible: Boolean ->
                if (visible) similarLastVisitUseCase.fetchSimilarLastVisits(types.toRequest())
                    .map<List<HomeSection>> { indexItems(type.name, it) }
                else Observable.just(emptyList<HomeSection>())
            }
            .subscribe(target::accept))
    }

    /**
     * DEFAULT asks with the stored last-visit codes, EXTERNAL with the favourites' product codes.
     */
    private fun WidgetTypes.toRequest(): WidgetRequest = when (this) {
        WidgetTypes.DEFAULT -> WidgetRequest.Default()
        // toList copies the current favourite codes, so each request keeps the codes as they were
        // when its fetch started.
        WidgetTypes.EXTERNAL -> WidgetRequest.External(FavoriteIcons.pendingFavoriteIcons.toList())
    }

    /**
     * Re-reads the stored switch status (a link may have stored it without the change listener) so
     * that the home shows the chosen store segment when it comes back.
     */
    fun setAppFireStatusDetail() {
        // Reads SwitchStatus with 1 as default; pushing it into switchStatus reloads the page via
        // init's subscription when it passes the skip and distinct checks, and also refreshes
        // campaignData and similarState.
        appBehaviour.switchStatus.accept(localRepo.getOrDefault(Int::class, "SwitchStatus", 1) as Int)
    }

    private fun loadHomeContent() {
        val request = HomeUseCase.HomeRequest()
        // Each call adds a new fetch; its result, cast to HomePage, feeds selectionSubject, the
        // joined list and similarState.
        addDisposable(homeUseCase.execute(request) { refreshSubject.accept(it as HomePage) })
    }

    companion object {

        /**
         * Changes the passed ProductViewModels themselves: position counts from 1 and index from
         * 0, so three products get positions 1, 2, 3 and indexes 0, 1, 2, all with the same
         * listName, such as LAST_VISITOR_PRODUCT from that widget. An empty list gives an empty
         * result.
         */
        fun indexItems(listName: String?, list: List<ProductViewModel>): ArrayList<HomeSection.Product> {
            val mutable = ArrayList<HomeSection.Product>(list.size)
            var position = 0
            var index = 0
            list.forEach {
                position++
                it.listName = listName
                it.position = position
                it.index = index++
                mutable.add(HomeSection.Product(it))
            }
            return mutable
        }

    }
}
