// Stand-in for the Braze SDK's content cards fragment (not served by any registry), with the
// obfuscated log-text supplier the app's copied callback calls; shows no cards, sends nothing.
package com.braze.ui.contentcards

import androidx.fragment.app.Fragment
import com.braze.events.ContentCardsUpdatedEvent

open class ContentCardsFragment : Fragment() {
    companion object {
        @JvmStatic fun bj(event: ContentCardsUpdatedEvent?): String = "ContentCardsFragment: bj $event"
    }
}
