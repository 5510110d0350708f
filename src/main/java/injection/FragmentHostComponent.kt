package injection

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.component.ActivityComponent
import app.component.FragmentComponent
import app.component.SingletonComponent
import app.component.ViewModelComponent
import managers.FragmentComponentSource

/**
 * The activity component of an activity that hosts injected fragments: the generated activity
 * scope ([activityScope], one review manager, update helper and Google sign-in for the activity)
 * and a new fragment component on it for each fragment that asks.
 */
class FragmentHostComponent(
    singleton: SingletonComponent,
    retained: ActivityComponent,
    activity: AppCompatActivity,
) : ActivityComponentImpl(singleton, retained, activity), FragmentComponentSource {

    val activityScope = ViewModelComponent(singleton, retained, activity)

    override fun fragmentComponent(fragment: Fragment): Any =
        FragmentComponent(singletonComponent as SingletonComponent, retainedComponent as ActivityComponent, activityScope)
}
