/*
 * Runs GallerySharedViewModel's selection logic under a global selection default of two. Picks
 * arrive through toggleEvents and take effect only when the main looper runs; a refused pick is
 * reported on maxSelectionResult. The test checks the selected ids, selectionView's selection
 * amount, the single limit event and removal by media id.
 */
package com.rallemex.library.gallery.ui

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.flow.BucketMedia
import app.flow.PhotoSelection
import app.flow.TimingDefaults
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewstate.MaxSelectionEvent

@RunWith(RobolectricTestRunner::class)
class GallerySharedViewModelTest {
    private val store = ViewModelStore()
    /**
     * TimingDefaults.DEFAULT is global, so its value is kept here and put back after each test.
     */
    private val previousDefault = TimingDefaults.DEFAULT

    @Before
    fun setUp() {
        // PhotoSelection(2) sets the limit that the third pick runs into below.
        TimingDefaults.DEFAULT = PhotoSelection(2)
    }

    @After
    fun tearDown() {
        // clear() calls onCleared on the store's view models, so their work stops between tests.
        store.clear()
        TimingDefaults.DEFAULT = previousDefault
    }

    /**
     * The URI ends in the media id; the last argument is false for every media here.
     */
    private fun media(id: Long, bucket: Long) = BucketMedia(id, bucket, "content://media/external/images/media/$id", false)

    @Test
    fun togglingSelectsUpToTheLimitAndTogglingAgainRemoves() {
        // NewInstanceFactory builds the view model through its no-argument constructor.
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[GallerySharedViewModel::class.java]
        // MainScope runs on the main dispatcher, which Robolectric serves from the main looper, so
        // this collector also runs at each idle below.
        val scope = MainScope()
        val maxEvents = ArrayList<MaxSelectionEvent>()
        viewModel.maxSelectionResult.onEach { maxEvents.add(it) }.launchIn(scope)

        viewModel.toggleEvents.tryEmit(media(1, 10))
        // An emission is handled only when the main looper runs, so each tryEmit is followed by an
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.toggleEvents.tryEmit(media(2, 10))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1L, 2L), viewModel.getSelectedMedias().map { it.mediaId })
        assertEquals(2, viewModel.selectionView.value.possibleSelectionAmount)

        // A third pick is refused: the selection stays and the limit event is sent.
        viewModel.toggleEvents.tryEmit(media(3, 11))
        // Media 3 is in another bucket, yet it still counts against the same limit of two.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1L, 2L), viewModel.getSelectedMedias().map { it.mediaId })
        // Two picks and one refusal give exactly one limit event.
        assertEquals(1, maxEvents.size)

        // Removing goes by media id, even for another instance of the same media.
        viewModel.removeSelection(media(1, 10))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(2L), viewModel.getSelectedMedias().map { it.mediaId })
        // Cancelling the scope stops the collector started on maxSelectionResult.
        scope.cancel()
    }
}
