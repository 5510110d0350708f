package app.events

import androidx.recyclerview.widget.LinearLayoutManager
import app.bundles.BundleReader
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyTabFragment

/**
 * Type 0 reads the tab argument of the fragment, any other type creates its list layout manager.
 */
class LoyaltyTabInitializer(val fragment: LoyaltyTabFragment, val type: Int) : () -> Any? {

    /**
     * Callers cast the result: a LoyaltyTab for type 0, a LinearLayoutManager otherwise.
     */
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // requireArguments throws IllegalStateException when the fragment has no
                // arguments.
                val arguments = fragment.requireArguments()
                // Reads the tab under the key "LoyaltyTabFragment_arg".
                BundleReader.getParcelable(arguments, "LoyaltyTabFragment_arg", LoyaltyTab::class.java)
            }
            else -> LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
        }
    }
}
