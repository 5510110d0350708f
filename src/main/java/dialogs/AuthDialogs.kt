package dialogs

import androidx.fragment.app.Fragment
import app.util2.AppUtils
import com.rallemex.shared.managers.AuthResult
import directions.AuthDirections
import filter.AppContainer
import navargs.ArgumentUtils
import navigation.NavigationHelper
import tasks.CollectionUtils

/**
 * Hands [onResult] whether the user is signed in for the step named [processName]: true at once
 * when the session is ready; otherwise the auth screen opens with that process name and its answer
 * ("Result.Auth" + [processName]) gives isLogged.
 */
fun Fragment.createLoaderDialog(processName: String, onResult: (Boolean?) -> Unit) {
    val localStorage = (CollectionUtils.component() as AppContainer).localStorage
    if (localStorage.isReady()) {
        onResult(true)
        return
    }
    AppUtils.setResultListener(this, AuthResult.KEY + processName) { _, bundle ->
        onResult(AuthResult.fromBundle(bundle).isLogged)
    }
    NavigationHelper.findNavController(this).navigate(
        AuthDirections.actionToAuth(ArgumentUtils.singleArgument("processName", processName))
    )
}
