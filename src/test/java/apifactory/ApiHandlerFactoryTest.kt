package apifactory

import androidx.lifecycle.SavedStateHandle
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ViewModelStore

/** Each view model scope gets the ApiHandler of its instance id, until that view model is cleared. */
@RunWith(RobolectricTestRunner::class)
class ApiHandlerFactoryTest {

    @Test
    fun oneHandlerPerInstanceIdUntilItsViewModelIsCleared() {
        val lifecycle = ViewModelStore()
        val handle = SavedStateHandle(mapOf("API_HANDLER_INSTANCE_ID" to 7))
        val first = ApiHandlerFactory.createApiHandler(handle, lifecycle)
        assertSame(first, ApiHandlerFactory.createApiHandler(handle, ViewModelStore()))

        lifecycle.dispatchOnCleared()

        assertNotSame(first, ApiHandlerFactory.createApiHandler(handle, ViewModelStore()))
    }
}
