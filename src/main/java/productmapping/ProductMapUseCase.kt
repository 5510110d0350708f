package productmapping

import android.util.Log
import androidx.annotation.Keep
import app.model6.ProductViewModel
import com.seltavel.ani.models.Response
import com.squareup.moshi.Moshi
import io.reactivex.Observable

/**
 * Maps a recommendation widget's answer to the app's products, as AniMapUseCase does for the
 * product detail: the body is read as {"products": [...]}. A missing or unreadable body gives an
 * empty list, never an error.
 */
class ProductMapUseCase(private val moshi: Moshi.Builder) {

    @Keep
    data class WrapperProduct(val products: List<ProductViewModel>?)

    fun mapProducts(response: Response): Observable<List<ProductViewModel>> =
        Observable.create { emitter ->
            try {
                val adapter = moshi.build().adapter(WrapperProduct::class.java)
                emitter.onNext(adapter.fromJson(response.rawSuccess ?: "")?.products ?: emptyList())
            } catch (e: Exception) {
                Log.d("ProductMapUseCase", "ProductMapUseCase: ${e.message}")
                emitter.onNext(emptyList())
            }
            emitter.onComplete()
        }
}
