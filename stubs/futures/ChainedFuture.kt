// Stand-in for CameraX's internal FutureChain and ListFuture (camera-core utils): each holds the completer its resolver attaches once.
package futures

import androidx.concurrent.futures.CallbackToFutureAdapter

class ChainedFuture {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}

class FutureList {
    var completer: CallbackToFutureAdapter.Completer<Any?>? = null
}
