/*
 * Checks CategoriesViewModel against the shop server that ShopServerRule provides. Each test
 * builds an API client through ApiServiceFactory, a SegmentManager with a Segment Analytics
 * instance, and the view model over a CategoriesUseCase. In the first two tests, loading starts
 * only when general settings are pushed into appBehaviour.generalSettings. Results are captured
 * through observeForever, and the main looper is pumped by idleUntil because the request completes
 * off the test thread. Expected category names are read from the same API rather than written
 * down, so the tests follow whatever the server serves.
 */
package app.categories

import android.os.Looper
import apifactory.ApiServiceFactory
import app.local.LocalRepoImp
import app.model6.CategoryItemModel
import app.network.CallAdapterFactory
import app.network.fetch.PaymentLoader
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.categories.CategoriesUseCase
import com.squareup.moshi.Moshi
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopserver.ShopServerRule

/**
 * The categories tab's view model asks the shop for its categories once the general settings are
 * known, and hands the tab the main categories (the first one selected) and the selected one's
 * name as the title over its sub-categories.
 */
@RunWith(RobolectricTestRunner::class)
class CategoriesViewModelTest {
    /**
     * JUnit applies the rule around each test, so every test gets its own server.
     */
    @get:Rule val shop = ShopServerRule()

    @Test fun theShopsCategoriesReachTheTab() {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        // A plain client with no interceptor: the categories request goes straight to the server.
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val segment = SegmentManager(PaymentLoader(api), storage,
            com.segment.analytics.kotlin.android.Analytics(context) { })
        val appBehaviour = AppBehaviour(storage)
        val viewModel = CategoriesViewModel(appBehaviour, segment, CategoriesUseCase(api, ApiHandler()))
        // Fetched synchronously from the same endpoint the view model uses, so the expected order
        // is the server's own.
        val expected = api.getSubcategories().blockingFirst().result.navigations.map { it.name }

        var shown: List<CategoryItemModel>? = null
        var title: Any? = null
        // observeForever needs no lifecycle owner; the lambdas only record the latest value for
        // the checks below.
        viewModel.getCategoryItemsFlow().observeForever { shown = it }
        viewModel.getSelectedLevelLive().observeForever { title = it }
        // This push is what starts the categories request; before it, neither LiveData emits.
        appBehaviour.generalSettings.accept(api.getGeneralSettings().blockingFirst().result)
        // Waits for both the list and the title, since they can arrive in separate main-looper
        // turns.
        idleUntil { shown != null && title != null }

        assertNotNull(shown)
        assertEquals(expected, shown!!.map { it.name })
        // The first main category is the one selected by default, and its name is the title.
        assertTrue(shown!!.first().selected)
        assertEquals(shown!!.first().name, title)
    }

    /** A failed categories request leaves the tab listening: the next settings change loads them. */
    @Test fun aFailedLoadIsFollowedByTheNextSettingsChange() {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        var failures = 0
        // Only the first /subcategories call fails. failures++ == 0 compares the old value: the
        // first call sees 0 and gets the 500, while later calls see 1, 2, … and proceed to the
        // server.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("/subcategories") && failures++ == 0)
                // A synthetic 500 with a JSON error body, so the error goes through the normal
                // error path and reaches ApiHandler.errorData.
                okhttp3.Response.Builder().request(chain.request()).protocol(okhttp3.Protocol.HTTP_1_1).code(500).message("Server error")
                    .body("""{"error":{"title":"Server error","message":"Try again"}}""".toResponseBody("application/json".toMediaType())).build()
            else chain.proceed(chain.request())
        }.build()
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), client, ApiServiceFactory.createMoshi())
        val segment = SegmentManager(PaymentLoader(api), storage,
            com.segment.analytics.kotlin.android.Analytics(context) { })
        val appBehaviour = AppBehaviour(storage)
        val apiHandler = ApiHandler()
        val viewModel = CategoriesViewModel(appBehaviour, segment, CategoriesUseCase(api, apiHandler))
        // Fetched once and pushed twice. The interceptor only touches /subcategories, so this call
        // is unaffected.
        val settings = api.getGeneralSettings().blockingFirst().result

        var shown: List<CategoryItemModel>? = null
        var errors = 0
        viewModel.getCategoryItemsFlow().observeForever { shown = it }
        // The same ApiHandler instance is given to the use case, so its errorData sees the failed
        // request.
        apiHandler.errorData.observeForever { errors++ }
        appBehaviour.generalSettings.accept(settings)
        idleUntil { errors > 0 }
        assertTrue(errors > 0)
        // Drains any main-thread work left from the failure before the second push.
        shadowOf(Looper.getMainLooper()).idle()

        // Pushing the same settings again triggers a new request. The interceptor's counter is now
        // 1, so this one reaches the server.
        appBehaviour.generalSettings.accept(settings)
        idleUntil { shown != null }
        assertNotNull(shown)
        // The count is already past zero, so this direct call also passes through unchanged.
        assertEquals(api.getSubcategories().blockingFirst().result.navigations.map { it.name }, shown!!.map { it.name })
    }

    /** Choosing another main category selects it and shows its sub-categories under its name. */
    @Test fun choosingAMainCategoryShowsItsSubCategories() {
        // The list comes straight from the API; the view model here is not loaded through
        // settings.
        val (main, viewModel) = theShopsMainCategoriesAndTheTab()
        // The last main category with children, so its sub-category list can be checked.
        val chosen = main.last { it.subCategories.isNotEmpty() }
        // Seeds the view model's list directly instead of loading it, so the selection calls have
        // items to work on.
        viewModel.categoryItems.value = main

        // The position passed is one past the list index: a category at index 2 is passed as 3.
        viewModel.updateNavigation(Sentinels.first, chosen, main.indexOf(chosen) + 1, null, false)
        viewModel.refreshSelection()
        viewModel.updateMainSelectedCategory(chosen)

        // Exactly one item ends up selected, and it is the chosen one.
        assertEquals(listOf(chosen.name), viewModel.categoryItems.value!!.filter { it.selected }.map { it.name })
        assertEquals(chosen.name, viewModel.selectedLevel.value)
        // The first child entry carries the chosen category's own id; its sub-categories follow.
        assertEquals(chosen.id, viewModel.childCategories.value!!.first().id)
    }

    /** A main category's sub-categories are each shown once, whether it has one or several. */
    @Test fun eachMainCategoryShowsEachOfItsSubCategoriesOnce() {
        val (all, viewModel) = theShopsMainCategoriesAndTheTab()
        // Categories without children are skipped; the assert guards against an empty loop passing
        // vacuously.
        val main = all.filter { it.subCategories.isNotEmpty() }
        assertTrue(main.isNotEmpty())

        for (category in main) {
            // Each call replaces the child list, so every iteration checks only the current
            // category.
            viewModel.updateMainSelectedCategory(category)
            // A full list comparison, so a repeated or missing sub-category fails on order or
            // count.
            assertEquals(category.subCategories.map { it.name }, viewModel.childCategories.value!!.map { it.name })
        }
    }

    /** The shop's main categories, and the categories tab's view model over the shop's API. */
    private fun theShopsMainCategoriesAndTheTab() = run {
        val context = RuntimeEnvironment.getApplication()
        val storage = LocalRepoImp(context, Moshi.Builder().build())
        val api = ApiServiceFactory.createApiService(CallAdapterFactory(), OkHttpClient(), ApiServiceFactory.createMoshi())
        val segment = SegmentManager(PaymentLoader(api), storage,
            com.segment.analytics.kotlin.android.Analytics(context) { })
        // Returns a pair that callers destructure as (main categories, view model).
        api.getSubcategories().blockingFirst().result.navigations to
            CategoriesViewModel(AppBehaviour(storage), segment, CategoriesUseCase(api, ApiHandler()))
    }

    /** Runs the main looper until [done] holds, for at most 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        // A deadline 10 000 ms from now.
        val end = System.currentTimeMillis() + 10_000
        // Ends silently on timeout; the assertions that follow report the failure.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The 20 ms pause lets network threads make progress between idles, allowing at most
            // about 500 rounds before the deadline.
            Thread.sleep(20)
        }
    }
}
