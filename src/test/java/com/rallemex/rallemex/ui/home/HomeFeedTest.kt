/*
 * Loads the home page once per test through HomeUseCase over a fresh ApiService against the
 * ShopServerRule's server. It then checks three uses of that page: the flattened list
 * toHomeSections builds, a section row and a carousel bound to real layouts, and the click path
 * from a grid tile into HomeAdapter's callback. Each test collects the page in a Consumer and
 * reads it through awaitMain, after the main looper has been drained.
 */
package com.rallemex.rallemex.ui.home

import android.app.Activity
import android.os.Looper
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.binding.SearchViewBinding
import app.binding.CarouselBinding
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R
import home.adapter.ClickEvent
import home.adapter.HomeAdapter
import home.adapter.HomeItemClickCallback
import home.adapter.SectionHolder
import apifactory.ApiServiceFactory
import app.model6.HomeSection
import app.model6.HomeViewModel
import app.network.CallAdapterFactory
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.usecases.home.HomeUseCase
import io.reactivex.functions.Consumer
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/** The home page, loaded by the app's HomeUseCase through its own client from the shop's stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @get:Rule val shop = ShopServerRule()
    private val server get() = shop.server

    /**
     * Polls read for up to 10 seconds, draining the main looper and sleeping 20 ms per pass. If
     * the value is still null at the end, it fails through assertNotNull.
     */
    private fun <T> awaitMain(read: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return assertNotNullAndGet(read())
    }

    /**
     * assertNotNull fails the test on null, so the !! after it never throws.
     */
    private fun <T> assertNotNullAndGet(v: T?): T { assertNotNull(v); return v!! }

    @Test fun homeFeedShowsTheSectionsOfTheHomePage() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        var page: HomeViewModel? = null
        // The cast fails with a ClassCastException if the use case hands back another type.
        HomeUseCase(api, ApiHandler()).execute(HomeUseCase.HomeRequest(), Consumer { page = it as HomeViewModel })

        val home = awaitMain { page }
        assertEquals("Campaigns", home.sections.first().title)
        // fromValue maps the section's raw type to the enum, here expected to be SLIDER.
        assertEquals(SectionType.SLIDER, SectionType.fromValue(home.sections.first().type))

        // the feed: each section's title row, then its body; product sections end with "see all"
        val feed = home.toHomeSections()
        // The first entry is the title row, built from the first section's title and type value.
        assertEquals(HomeSection.Section("Campaigns", SectionType.SLIDER.value), feed.first())
        assertTrue(feed[1] is HomeSection.Slider)
        // The slider holds one item per element of that section.
        assertEquals(home.sections.first().elements.size, (feed[1] as HomeSection.Slider).items.size)
        assertTrue(feed.any { it is HomeSection.SeeAll })

        // the first row as the home adapter makes it: list_item_home_section's TextView is the holder's view
        val context: Context = RuntimeEnvironment.getApplication()
        // Inflated with a parent for layout params but not attached; the cast requires the
        // layout's root to be a TextView.
        val row = LayoutInflater.from(context).inflate(R.layout.list_item_home_section, FrameLayout(context), false) as TextView
        // The same row is passed as both views of the binding.
        SectionHolder(SearchViewBinding(row, row, 3)).bindData(feed.first() as HomeSection.Section)
        assertEquals("Campaigns", row.text.toString())
    }

    @Test fun carouselShowsTheBannersOfItsSectionWithACounter() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        var page: HomeViewModel? = null
        HomeUseCase(api, ApiHandler()).execute(HomeUseCase.HomeRequest(), Consumer { page = it as HomeViewModel })
        // Only the first carousel section in the feed is used.
        val carousel = awaitMain { page }.toHomeSections().filterIsInstance<HomeSection.Carousel>().first()
        // The counter check below needs more than one banner so its total differs from 1.
        assertTrue(carousel.banners.size > 1)

        // list_item_carousel as CarouselBinding inflates it; the counter is the view's second child
        val context: Context = RuntimeEnvironment.getApplication()
        val binding = CarouselBinding.inflate(LayoutInflater.from(context), FrameLayout(context))
        binding.carousel.setItems(carousel.banners)
        val counter = binding.carousel.getChildAt(1) as TextView
        // With n banners the counter starts at 1/n, for example 1/3 for three banners.
        assertEquals("1/${carousel.banners.size}", counter.text.toString())
        // once on screen, the banner list is endless (its positions wrap around the banners)
        Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(binding.root)
        val list = binding.carousel.getChildAt(0) as RecyclerView
        assertEquals(Int.MAX_VALUE, list.adapter!!.itemCount)
    }

    @Test fun aGridTileClickFollowsItsLinkThoughItsPositionIsNoNumber() {
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        var page: HomeViewModel? = null
        HomeUseCase(api, ApiHandler()).execute(HomeUseCase.HomeRequest(), Consumer { page = it as HomeViewModel })
        // The first tile of the first FitGrid section is used.
        val tile = awaitMain { page }.toHomeSections().filterIsInstance<HomeSection.FitGrid>().first().items.first()

        // the grid's tiles carry positions like "features_1"; FitGridHolder's click callback is kind 1
        var clicked: ClickEvent? = null
        // The first lambda records the event the callback produces, and the second does nothing.
        HomeItemClickCallback(HomeAdapter({ clicked = it as ClickEvent; Unit }, { Unit }), 1).invoke(tile)

        // The event is expected to carry the tile's urlValue as its link and a null position.
        assertEquals(tile.urlValue, clicked!!.link)
        assertEquals(null, clicked!!.position)
    }
}
