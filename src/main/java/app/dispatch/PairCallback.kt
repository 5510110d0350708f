package app.dispatch

import authflow.AuthUiState

/**
 * The sign-in answer of an action that needed sign-in ([kind] 1): once signed in, the pending
 * [first] action runs again; [second] is the screen state kept meanwhile.
 */
class PairCallback(val kind: Int, val first: Any?, val second: AuthUiState?) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if ((result as renvivo.AuthResult).isLogged) {
            (first as? Function0<*>)?.invoke()
        }
    }
}
