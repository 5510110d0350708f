/*
 * Checks that the running application is a BaseApplication and that Factory's component returns
 * the same LocalStorage and the same ApiService on repeated calls, compared by identity.
 */
package start

import api.ApiService
import app.component.SingletonComponent
import app.local.LocalStorage
import com.base.BaseApplication
import global.Factory
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Android (here Robolectric) creates the manifest's application, whose component hands out the app's singletons. */
@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    @Test fun theManifestsApplicationStartsAndItsComponentHandsOutOneLocalStorageAndTheApiService() {
        assertTrue(RuntimeEnvironment.getApplication() is BaseApplication)

        // The cast throws ClassCastException if Factory hands out any other component type.
        val component = Factory.singletonComponent() as SingletonComponent
        assertSame(component.localStorage(), component.localStorage())
        assertTrue(component.localStorage() is LocalStorage)
        assertTrue(component.apiService.get() is ApiService)
        assertSame(component.apiService.get(), component.apiService.get())
    }
}
