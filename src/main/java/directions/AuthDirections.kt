package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.rallemex.rallemex.R

/** The global way to the sign-in screen, carrying the caller's own arguments. */
object AuthDirections {
    fun actionToAuth(arguments: Bundle = Bundle()): NavDirections = object : NavDirections {
        override val actionId: Int get() = R.id.action_global_auth
        override val arguments: Bundle get() = arguments
    }
}
