package usecase

import app.core.AbstractSubscriber
import io.reactivex.Observable

/** Base of the use cases that upload images for a request: a subclass builds the upload in [upload]. */
abstract class ImageUploader<P, R> : AbstractSubscriber<P, R>() {

    abstract fun upload(request: P): Observable<R>

    override fun execute(request: P): Observable<out R> = upload(request)
}
