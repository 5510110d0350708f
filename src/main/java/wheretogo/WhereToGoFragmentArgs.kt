package wheretogo

import android.os.Bundle
import androidx.navigation.NavArgs
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver

/**
 * Arguments of the where-to-go fragment: the recipient being edited ("recipient") and the kind of
 * update ("type"); both may be missing (the checkout opens it without arguments).
 */
data class WhereToGoFragmentArgs(val recipient: Receiver? = null, val type: String? = null) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WhereToGoFragmentArgs {
            bundle.setClassLoader(WhereToGoFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            return WhereToGoFragmentArgs(bundle.getParcelable("recipient"), bundle.getString("type"))
        }
    }
}
