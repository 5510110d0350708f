package componentmanager

import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt's GeneratedComponentManager under the name the app's classes use: the owner (application,
 * activity, view) hands out the component that injects it.
 */
interface ComponentManager : GeneratedComponentManager<Any>
