/*
 * Builds real activities with Robolectric and reads the retained component from each activity's
 * generated component to compare identities. The retained component's singleton is the
 * application's component, a second lookup for the same activity returns the same instance, and
 * another activity gets a different one.
 */
package componentmanager

import androidx.fragment.app.FragmentActivity
import app.component.ActivityComponent
import injection.ActivityComponentImpl
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * An activity's component is built on an activity-retained component of its own, which the
 * application's singleton component creates and the activity's view model store keeps.
 */
@RunWith(RobolectricTestRunner::class)
class ActivityRetainedComponentTest {

    /**
     * Each call creates a new holder, so getting the same retained component back twice shows it
     * is kept outside the holder.
     */
    private fun activityComponent(activity: FragmentActivity) =
        ActivityComponentHolder(activity, 0).generatedComponent() as ActivityComponentImpl

    @Test
    fun eachActivityKeepsItsOwnRetainedComponentOnTheSingleton() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val retained = activityComponent(activity).retainedComponent as ActivityComponent

        assertSame((activity.application as ComponentManager).generatedComponent(), retained.singleton)
        assertSame(retained, activityComponent(activity).retainedComponent)

        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertNotSame(retained, activityComponent(other).retainedComponent)
    }
}
