package app.network

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.lang.reflect.Type

/**
 * Lets the service interface return RxJava 2 types (Observable, Single, Completable, ...). Calls
 * run synchronously on the subscribing thread; callers pick the thread with subscribeOn. A failed
 * HTTP status reaches the subscriber as retrofit2.HttpException, which ApiHandler turns into an
 * ApiError. [id] is the provider slot the factory was made for; every slot adapts alike.
 */
class ApiCallAdapterFactory(val id: Int) : CallAdapter.Factory() {

    private val delegate: CallAdapter.Factory = RxJava2CallAdapterFactory.create()

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? = delegate.get(returnType, annotations, retrofit)
}
