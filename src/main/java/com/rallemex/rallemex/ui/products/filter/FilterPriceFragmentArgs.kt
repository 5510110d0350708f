package com.rallemex.rallemex.ui.products.filter

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.RootFilter

/**
 * The arguments of [FilterPriceFragment]: the price filter that the filter screen opens it with,
 * under the key "FilterPriceSheet".
 */
data class FilterPriceFragmentArgs(val priceFilter: RootFilter.PriceFilter) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterPriceFragmentArgs {
            bundle.classLoader = FilterPriceFragmentArgs::class.java.classLoader
            val priceFilter = BundleCompat.getParcelable(bundle, "FilterPriceSheet", RootFilter.PriceFilter::class.java)
                ?: throw IllegalArgumentException("Required argument \"FilterPriceSheet\" is missing or null")
            return FilterPriceFragmentArgs(priceFilter)
        }
    }
}
