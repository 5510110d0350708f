package app.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.lang.reflect.Type

/**
 * Converts request and response bodies with the app's Moshi. The app's Kotlin models carry no
 * generated adapters, so Kotlin classes that no registered adapter claims are read by reflection
 * (added last, after the app's own adapters). With [lenient], malformed JSON is read leniently.
 */
class JsonConverterFactory(moshi: Moshi, lenient: Boolean) : Converter.Factory() {

    private val delegate: MoshiConverterFactory =
        MoshiConverterFactory.create(moshi.newBuilder().addLast(KotlinJsonAdapterFactory()).build())
            .let { if (lenient) it.asLenient() else it }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = delegate.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
