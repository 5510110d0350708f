package cytalia

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.network.model.FilterItem

/**
 * The arguments of the question filter screen: the filters to show, as written by
 * ActionGlobalCytaLiaFilterFragment under "filters" (a missing or null array gives none).
 */
class CytaLiaFilterViewModel(val filters: Array<FilterItem>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CytaLiaFilterViewModel {
            bundle.classLoader = CytaLiaFilterViewModel::class.java.classLoader
            @Suppress("DEPRECATION")
            val filters = bundle.getParcelableArray("filters")?.map { it as FilterItem }.orEmpty()
            return CytaLiaFilterViewModel(filters.toTypedArray())
        }
    }
}
