package unnamed

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.navigation.directions.ActionGlobalSupportDetailFragment
import app.navigation.directions.SupportFragmentAction
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Subject

/** Where the support screen's entries lead. */
object NavigationRoutes {

    /** The detail screen of a support subject (its questions and answers). */
    @JvmStatic
    fun subjectEndpoint(subject: Subject): NavDirections = ActionGlobalSupportDetailFragment(subject)

    /** The support screen; [initForContact] opens it on its contact entries. */
    @JvmStatic
    fun contactUsEndpoint(initForContact: Boolean): NavDirections =
        if (initForContact) SupportFragmentAction() else ActionOnlyNavDirections(R.id.action_global_supportFragment)
}
