package callbacks

import app.reviews.DispatchLambda

/**
 * One form-success callback for several call sites; kind picks the branch. Kind 4: the support
 * list's contact form (receiver its SupportListAdapter, argument the form's MultiViewHolder) is
 * sent as DispatchLambda's kind 4 sends it.
 */
class CallbackLambda(val kind: Int, val receiver: Any?, val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            4 -> DispatchLambda(4, receiver, argument)()
        }
    }
}
