/*
 * Obtains a DisposableViewModel subclass from a ViewModelStore, so that store.clear() runs the
 * view model's clearing path. It then checks that subscriptions registered through trackDisposable
 * and through addDisposable are both disposed. It also checks the seed held by behaviorDefaultOpt
 * subjects.
 */
package app.base2

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DisposableViewModelTest {
    /**
     * An empty concrete subclass, because NewInstanceFactory needs a class it can construct with
     * no arguments.
     */
    class SampleViewModel : DisposableViewModel()

    @Test
    fun clearingTheStoreDisposesTrackedSubscriptionsAndSubjectsKeepTheirSeed() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[SampleViewModel::class.java]
        val source = PublishSubject.create<Int>()
        val tracked = with(viewModel) { source.subscribe().trackDisposable() }
        val added = source.subscribe().also { viewModel.addDisposable(it) }

        /**
         * Without a seed, the subject holds an empty Optional; with "a" it holds that value.
         */
        assertEquals(null, viewModel.behaviorDefaultOpt<String>().value!!.orElse(null))
        assertEquals("a", viewModel.behaviorDefaultOpt("a").value!!.get())
        assertFalse(tracked.isDisposed)

        store.clear()

        assertTrue(tracked.isDisposed)
        assertTrue(added.isDisposed)
        /**
         * Disposal also removes both subscribers from the subject.
         */
        assertFalse(source.hasObservers())
    }
}
