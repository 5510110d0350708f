package app.callbacks

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** Hands the chat voting result (its message and star count) to [callback]; [kind] names the result. */
class ResultCallbackAdapter(val kind: Int, val callback: (String, Int) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        callback(result.getString("ChatVotingMessage").orEmpty(), result.getInt("ChatVotingRating"))
    }
}
