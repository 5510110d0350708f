package app.products.filter

import app.helper.BundleFactory
import com.rallemex.rallemex.ui.products.filter.FilterFragment
import navigation.NavigationHelper

// kind 0: query string argument, 1: navigation owner, otherwise: default view model factory
class FilterQueryArgsProvider(val fragment: FilterFragment, val kind: Int) : Function0<Any> {
    public override fun invoke(): Any = when (kind) {
        // Unlike the sheet providers, missing arguments or a missing "querystring" key give an
        // empty string instead of throwing.
        0 -> (fragment.arguments ?: BundleFactory.create()).getString("querystring", "")
        1 -> NavigationHelper.resolve(fragment)
        else -> fragment.defaultViewModelProviderFactory
    }
}
