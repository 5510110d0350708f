package contract

import loader.DefaultLoader

/**
 * A screen that hands out its host activity, the base of the app's host activities.
 */
interface CoreActivityOwner {
    fun coreActivity(): DefaultLoader
}
