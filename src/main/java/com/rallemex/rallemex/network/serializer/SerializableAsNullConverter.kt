/*
 * Gson adapter factory that, for a class declaring at least one field annotated with
 * SerializableAsNull, keeps those fields as json null on write and drops every other declared
 * field that came out null or missing. Reading is passed unchanged to the next adapter in the
 * chain. On write, the value is first turned into a JsonObject by that next adapter and the
 * unannotated null entries are removed. The tree is then written with serializeNulls forced on, so
 * the remaining nulls survive.
 */
package com.rallemex.rallemex.network.serializer

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field
import unnamed.SerializableAsNull

/**
 * Fields annotated with [SerializableAsNull] are written as json null when empty;
 * other empty fields are left out of the json.
 * */
class SerializableAsNullConverter: TypeAdapterFactory {
    private fun serializedName(field: Field, gson: Gson): String {
        return with(gson) {
            fieldNamingStrategy().translateName(field)
        }
    }

    override fun <T : Any?> create(
        gson: Gson,
        type: TypeToken<T>
    ): TypeAdapter<T>? {
        // declaredFields covers only fields declared on this class itself, not inherited ones, so
        // annotations on a superclass are not seen.
        val declaredFields = type.rawType.declaredFields
        val annotatedFields = declaredFields
            .filter { f ->
                f.declaredAnnotations.filter { it is SerializableAsNull }.isNotEmpty()
            }
        val annotatedSerializedNames = annotatedFields.map { f ->
            serializedName(f, gson)
        }
        val declaredSerializedNames = declaredFields.map { f ->
            serializedName(f, gson)
        }
        // These are the json names of the unannotated fields, the only entries that may be removed
        // on write.
        val nonNullableFields = declaredSerializedNames - annotatedSerializedNames.toSet()

        // Returning null makes Gson fall through to the next factory for types with no annotated
        // field.
        if (annotatedSerializedNames.isEmpty())
            return null

        return object : TypeAdapter<T>() {
            /**
             * getDelegateAdapter skips this factory, so the delegate does not resolve back to this
             * adapter and recurse.
             */
            private val delegateAdapter = gson.getDelegateAdapter(this@SerializableAsNullConverter, type)
            private val elementAdapter = gson.getAdapter(JsonElement::class.java)

            override fun read(reader: JsonReader): T? = delegateAdapter.read(reader)


            override fun write(writer: JsonWriter, value: T) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                // Assumes T serializes to a JSON object; asJsonObject throws for anything else.
                // A null value is written as json null above.
                val json = delegateAdapter.toJsonTree(value).asJsonObject

                val toBeRemoved = mutableListOf<String>()
                for(name in nonNullableFields) {
                    // A missing key returns null from the JsonObject lookup, so absent and
                    // explicit-null entries are treated alike.
                    if(json[name] is JsonNull || json[name] == null) {
                        toBeRemoved.add(name)
                    }
                }

                for (name in toBeRemoved) {
                    json.remove(name)
                }

                // The caller's flag is restored afterwards, so later writes on the same writer
                // keep their own null handling.
                val oldSerializeNullsFlag = writer.serializeNulls
                writer.serializeNulls = true
                elementAdapter.write(writer, json)
                writer.serializeNulls = oldSerializeNullsFlag
            }
        }
    }
}
