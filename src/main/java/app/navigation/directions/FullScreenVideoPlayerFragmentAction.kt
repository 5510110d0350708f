/*
 * Opens the full-screen video player with a URL, a flag for whether to start playing at once, and
 * a position.
 */
package app.navigation.directions

import android.os.Bundle
import app.navigation.BasketItem
import com.rallemex.rallemex.R

data class FullScreenVideoPlayerFragmentAction(
    val position: Long,
    val url: String,
    val playWhenReady: Boolean,
) : BasketItem {
    override val actionId: Int get() {
        return R.id.action_global_fullScreenVideoPlayerFragment
    }

    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", url)
        result.putBoolean("playWhenReady", playWhenReady)
        result.putLong("position", position)
        return result
    }

    override fun hashCode(): Int {
        // Hashes url, then playWhenReady, then position, multiplying by 31 between steps. Example:
        // url hash 0, true (1231) and position 5000 give 1231 × 31 + 5000 = 43,161.
        return (url.hashCode() * 31 + playWhenReady.hashCode()) * 31 + position.hashCode()
    }

    override fun toString(): String =
        "ActionGlobalFullScreenVideoPlayerFragment(url=$url, playWhenReady=$playWhenReady, position=$position)"
}
