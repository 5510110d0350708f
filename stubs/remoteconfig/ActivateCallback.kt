// Stand-in for Firebase Remote Config's activate-after-fetch listener; activates what was fetched, in memory.
package remoteconfig

import configfetch.ConfigContainer
import fetchtasks.CompleteListener
import fetchtasks.Task
import firebasesetup.RemoteConfigProvider

class ActivateCallback(private val remoteConfig: RemoteConfigProvider) : CompleteListener<ConfigContainer?> {
    override fun onComplete(task: Task<ConfigContainer?>) {
        if (task.isSuccessful) remoteConfig.activate()
    }
}
