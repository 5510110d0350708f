package app.search

import app.model6.SearchRecommendationsResponse
import com.rallemex.rallemex.network.AppBehaviour
import java.util.Optional

/**
 * Puts the search recommendations the server sends into the app-wide state that the search
 * screen lists them from.
 */
class SearchRecommendationsHandler(val appBehaviour: AppBehaviour) {

    companion object {
        fun handleRecommendations(handler: SearchRecommendationsHandler, response: SearchRecommendationsResponse) {
            handler.appBehaviour.searchRecommendation.accept(Optional.of(response))
        }
    }
}
