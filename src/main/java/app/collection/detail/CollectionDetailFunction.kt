/*
 * Acts as a map or filter step for the owner view model, with its behaviour picked by caseIndex.
 * Cases 1 and 3 return a Boolean suited to filtering, while cases 0 and 2 and the default case run
 * side effects and return Unit. The item is cast without a check, so the index must match the
 * stream's element type.
 */
package app.collection.detail

import androidx.lifecycle.Lifecycle
import api.CollectionStateEvents
import app.ui3.setOrPostValue
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailViewModel

class CollectionDetailFunction(
    private val owner: CollectionDetailViewModel,
    private val caseIndex: Int,
) : (Any?) -> Any {
    override fun invoke(item: Any?): Any {
        when (caseIndex) {
            0 -> {
                val page = item as Int
                owner.loadCollectionProducts(page)
            }

            1 -> {
                // The query is accepted once it reaches the minimum length, or while search results are shown.
                val userInput = item as String
                return when {
                    // With no configured minimum the default is 2: "a" is rejected unless the
                    // current state is a search result, and "ab" passes.
                    userInput.length < (owner.appBehaviour.collectionSettings.value.get()?.collectionSearchMinRequiredCharactersCount ?: 2) &&
                            owner.mutableState.value?.res?.isSearchResult != true -> false

                    else -> true
                }
            }

            2 -> {
                val query = item as String
                // The query is not forwarded; the load is started without arguments.
                owner.loadCollectionProducts()
            }

            3 -> {
                // Events pass only while the screen is resumed.
                item as CollectionStateEvents
                return owner.lifecycleState == Lifecycle.State.RESUMED
            }

            else -> {
                // Clears the search when the event concerns this collection.
                when (val collectionStateEvents = item as CollectionStateEvents) {
                    is CollectionStateEvents.Created -> {
                        // A Created event is not matched by guid; it clears the search only while
                        // this screen's collectionGuid is empty.
                        if (owner.collectionGuid.isEmpty()) {
                            owner.loadingState.setOrPostValue(OnClearSearch)
                        }
                    }

                    is CollectionStateEvents.FollowEvent -> {
                        if (collectionStateEvents.collectionGuid == owner.collectionGuid) {
                            owner.loadingState.setOrPostValue(OnClearSearch)
                        }
                    }

                    is CollectionStateEvents.Removed -> {
                        // Silent removals are ignored even when they concern this collection.
                        if (collectionStateEvents.collectionGuid == owner.collectionGuid && !collectionStateEvents.isSilent) {
                            owner.loadingState.setOrPostValue(OnClearSearch)
                        }
                    }
                }
            }
        }
        // Cases without their own return end here and yield Unit.
        return Unit
    }
}
