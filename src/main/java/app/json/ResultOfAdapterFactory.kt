package app.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Reads and writes kotlin.Result<T> as the plain JSON of T: a read value becomes a success; a
 * failure is written as null. Other types are left to the adapters after it. [id] is the provider
 * slot the factory was made for; every slot adapts alike.
 */
class ResultOfAdapterFactory(val id: Int) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != Result::class.java || type !is ParameterizedType) return null
        val valueAdapter = moshi.adapter<Any?>(type.actualTypeArguments[0], annotations)
        return ResultAdapter(valueAdapter)
    }

    private class ResultAdapter(private val valueAdapter: JsonAdapter<Any?>) : JsonAdapter<Result<Any?>>() {

        override fun fromJson(reader: JsonReader): Result<Any?> = Result.success(valueAdapter.fromJson(reader))

        override fun toJson(writer: JsonWriter, value: Result<Any?>?) {
            valueAdapter.toJson(writer, value?.getOrNull())
        }
    }
}
