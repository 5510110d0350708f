/*
 * Returns one of three values for a FilterChooseFragment on each invoke, chosen by the kind fixed
 * at construction; callers get Any and must cast it.
 */
package app.products.filter

import app.facebook.login.BundleUtils
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment
import navigation.NavigationHelper

// kind 0: sheet arguments, 1: navigation owner, otherwise: default view model factory
class FilterChooseArgsProvider(val fragment: FilterChooseFragment, val kind: Int) : Function0<Any> {
    public override fun invoke(): Any = when (kind) {
        // Throws when the fragment has no arguments or no ChooseFilter under this key.
        0 -> BundleUtils.getParcelable(fragment.requireArguments(), "FilterChooseSheet", RootFilter.ChooseFilter::class.java)!!
        1 -> NavigationHelper.resolve(fragment)
        else -> fragment.defaultViewModelProviderFactory
    }
}
