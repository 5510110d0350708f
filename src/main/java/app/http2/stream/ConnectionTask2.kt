/*
 * Runs one of four deferred actions, chosen by result, using target, the integer value and the
 * `package` object, which each case casts to the types it expects. Case 0 resets an HTTP/2 stream.
 * Case 1 sends a search-suggestion GET request. Case 2 opens a gallery picker with a selection
 * cap. Any other result opens a wishlist collection sheet. If the arguments don't match the chosen
 * case, a cast throws ClassCastException.
 */
package app.http2.stream

import android.content.Intent
import android.util.Log
import androidx.fragment.app.Fragment
import app.function.Action
import app.function.Callback
import app.gallery.GalleryResultHandler
import app.logging.AniLog
import app.picker.GalleryPicker
import app.search.SuggestionApi
import app.search.SuggestionCallback
import app.search.SuggestionObserver
import app.selection.GalleryState
import app.selection.SelectionLimit
import app.support.HttpRequest
import app.support.RequestBuilder
import app.wishlist.WishlistCollectionSheet
import com.rallemex.rallemex.R
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import com.rallemex.library.gallery.ui.activity.GalleryControllerArgs
import com.rallemex.shared.managers.model.WishlistCollectionEventPage
import com.seltavel.ani.Ani.LogLevel
import com.seltavel.ani.HttpClient.RequestType
import io.reactivex.ObservableEmitter
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import okhttp3.internal.http2.ErrorCode

/**
 * value is the stream id in case 0, the suggestion type in case 1 and the selection maximum in
 * case 2; otherwise it is passed straight to the sheet.
 */
public class SwitchedTask(
    @JvmField public val target: Any?,
    @JvmField public val value: Int,
    @JvmField public val `package`: Any?,
    @JvmField public val result: Int,
) : Action {
    override fun invoke(): Any =
        when (result) {
            0 -> {
                val c = target as Http2Connection
                val streamId = value
                val errorCode = `package` as ErrorCode
                try {
                    // If the reset can't be written, the connection is closed with PROTOCOL_ERROR
                    // as both of its codes, and the exception is passed as the cause.
                    c.writer.resetStream(streamId, errorCode)
                } catch (ex: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    c.close(code, code, ex)
                }
                Unit
            }

            1 -> {
                val keyword = target as String
                val responder = `package` as ObservableEmitter<Any>
                // Fails fast with UninitializedPropertyAccessException if the suggestion API has
                // not been set up; the client is checked the same way below.
                SuggestionApi.mapper ?: throw UninitializedPropertyAccessException("mapper")
                // The keyword is form-encoded, so "red shoes" with value 2 becomes
                // "keyword=red+shoes&type=2".
                val suggestionRequestBody =
                    listOf(
                        "keyword=${URLEncoder.encode(keyword, "UTF-8")}",
                        "type=$value",
                    ).joinToString("&")
                val observer = SuggestionObserver(responder)
                val b = SuggestionApi.client ?: throw UninitializedPropertyAccessException("client")
                val callback = SuggestionCallback(observer, 1)
                val message = "suggests request: $suggestionRequestBody"
                // The request is logged only when the log level is Verbose or Info.
                if (AniLog.logLevel == LogLevel.Verbose || AniLog.logLevel == LogLevel.Info) {
                    Log.i("ANI", message)
                }
                val builder = RequestBuilder(0)
                val path = "suggests/ch/suggestions/mobile".lowercase(Locale.ENGLISH)
                builder.url("https://suggestion.shop.example/api/v1/$path?$suggestionRequestBody")
                builder.method("GET", null)
                // The request is queued rather than run here; the emitter reaches the callback
                // only through the SuggestionObserver built above.
                b.enqueue(
                    HttpRequest(builder),
                    RequestType.Suggests,
                    callback,
                )
                Unit
            }

            2 -> {
                val c = target as Fragment
                val k = `package` as Callback
                val b = GalleryPicker(c, GalleryResultHandler(3, k))
                val nak =
                    SelectionLimit(
                        value,
                        c.getString(R.string.gallery_instagram_max_selection_warning),
                    )
                // The limit is stored in shared gallery state before launch, so the gallery screen
                // can use it while it runs.
                GalleryState.selectionLimit = nak
                // Throws if the picker has no registered contract, so nothing is launched.
                val l = b.contract ?: throw UninitializedPropertyAccessException("contract")
                l.launch(
                    Intent(
                        c.requireContext(),
                        GalleryControllerActivity::class.java,
                    ).putExtra("GalleryControllerActivity_Arg", GalleryControllerArgs(nak)),
                )
                Unit
            }

            else -> {
                val c = target as Fragment
                val k = `package` as WishlistCollectionEventPage
                // The fragment, the integer value and the event page are handed over unchanged.
                WishlistCollectionSheet.open(c, value, k)
                Unit
            }
        }
}
