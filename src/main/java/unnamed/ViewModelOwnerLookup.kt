package unnamed

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Resolves the lazily given owner of a screen's view models (the fragment's `viewModels` owner
 * producer); the owner is looked up only when its store, factory or extras are asked for.
 */
object ViewModelOwnerLookup {
    @JvmStatic
    fun ownerOf(owner: Lazy<ViewModelStoreOwner>): ViewModelStoreOwner = owner.value
}
