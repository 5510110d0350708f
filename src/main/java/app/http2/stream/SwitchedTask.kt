/*
 * Runs deferred work chosen by type, taking two untyped arguments that each case casts to what it
 * needs. Cases 0 to 2 handle HTTP/2 connection events: delivering a new stream to the listener,
 * applying the peer's settings, and reporting those settings to the listener. Case 1 queues a case
 * 2 task so the listener runs apart from the locks it holds. Cases 3 and 4 build serialization
 * metadata. Cases 5 and 6 update navigation back-stack state. All higher types forward both
 * arguments to a static helper and return its result. Cases without a natural result return Unit.
 */
package app.http2.stream

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import app.concurrent.TaskQueues
import app.function.Action
import app.navigation.BackStackEntry
import app.navigation.NavigatorStateHolder
import app.navigation.fragment.FragmentStackNavigator
import app.network.ConnectionReader
import app.platform.HttpPlatform
import app.reflect.PropertyRef
import app.serialization.EnumTypeDescriptor
import app.serialization.EnumTypeSerializer
import app.serialization.json.JsonAlternativeNames
import app.serialization.json.JsonDescriptorSupport
import app.serialization.json.JsonFormat
import com.braze.Braze
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.internal.JsonException
import okhttp3.internal.http2.ErrorCode
import org.json.JSONArray
import org.json.JSONObject

public class ConnectionTask2(
    @JvmField public val type: Int,
    @JvmField public val arg0: Any?,
    @JvmField public val arg1: Any?,
) : Action {
    /**
     * Builds the type 6 task; it keeps only the navigator state and the fragment.
     */
    public constructor(
        entry: BackStackEntry,
        state: NavigatorStateHolder,
        navigator: FragmentStackNavigator,
        fragment: Fragment,
    ) : this(6, state, fragment)

    /**
     * Builds the type 5 task, which removes entry from the back stack held by state.
     */
    public constructor(state: NavigatorStateHolder, entry: BackStackEntry, flag: Boolean) : this(5, state, entry)

    @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val connection = arg0 as Http2Connection
                val stream = arg1 as Http2Stream
                try {
                    // A listener failure is logged and closes only this stream with
                    // PROTOCOL_ERROR. An exception from that close is ignored so the failure
                    // doesn't spread further.
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    HttpPlatform.current.log(4, "Http2Connection.Listener failure for " + connection.connectionName, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                return Unit
            }

            1 -> {
                val reader = arg0 as ConnectionReader
                val mergedSettings = arg1 as Http2Settings
                val settingsRef: Ref.ObjectRef<Http2Settings> = Ref.ObjectRef()
                val connection = reader.connection as Http2Connection
                var streamsToNotify: Array<Http2Stream>? = null
                var delta = 0L
                // The writer is locked before the connection, and that order must be kept
                // everywhere to avoid deadlock. Holding the writer also keeps other frames from
                // being written between the settings change and the settings write.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val oldSettings = connection.peerSettings
                        val newSettings = Http2Settings()
                        // The old settings are merged first and the new ones second, so every
                        // value the peer just sent overrides its earlier one, while values it
                        // didn't send are kept.
                        newSettings.merge(oldSettings)
                        newSettings.merge(mergedSettings)
                        settingsRef.element = newSettings
                        // The change in initial window size is applied to every open stream. For
                        // example, going from 65535 to 131071 gives a delta of 65536.
                        delta = newSettings.initialWindowSize().toLong() - oldSettings.initialWindowSize()
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            // The open streams are copied while the connection is locked, so they
                            // can be updated later without holding that lock.
                            streamsToNotify = connection.streams.values.toTypedArray()
                        }
                        connection.peerSettings = settingsRef.element
                        // The listener call runs as a type 2 task on the settings queue, so user
                        // code never runs inside these locks.
                        TaskQueues.execute(
                            connection.settingsListenerQueue,
                            connection.connectionName + " onSettings",
                            ConnectionTask2(2, connection, settingsRef),
                        )
                    }
                    try {
                        // The write happens after the connection lock is released but while the
                        // writer is still held. A failed write closes the whole connection.
                        connection.writer.writeSettings(settingsRef.element)
                    } catch (e: IOException) {
                        val code = ErrorCode.PROTOCOL_ERROR
                        connection.close(code, code, e)
                    }
                }

                streamsToNotify?.forEach { stream ->
                    synchronized(stream) {
                        // A positive delta wakes threads blocked waiting for send window. A
                        // negative delta only shrinks the allowance, so nobody is woken.
                        stream.writeBytesMaximum += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
                return Unit
            }

            2 -> {
                val connection = arg0 as Http2Connection
                val newSettings = arg1 as Ref.ObjectRef<Http2Settings>
                connection.listener.onSettings(connection, newSettings.element)
                return Unit
            }

            3 -> {
                val serializer = arg0 as EnumTypeSerializer
                val serialName = arg1 as String
                // An overridden descriptor wins. Otherwise each enum value becomes a non-optional
                // element under its name, in declaration order.
                var result: PluginGeneratedSerialDescriptor? = serializer.overriddenDescriptor
                if (result == null) {
                    val values = serializer.values
                    result = EnumTypeDescriptor(serialName, values.size)
                    for (value in values) {
                        result.addElement(value.name, false)
                    }
                }
                return result
            }

            4 -> {
                val elementNamesDef = arg0 as SerialDescriptor
                val json = arg1 as JsonFormat
                // Maps each alternative JSON name to the index of the element that declares it.
                val builder = LinkedHashMap<String, Int>()
                val configuration = json.configuration
                JsonDescriptorSupport.inspect(elementNamesDef, json)
                val gc = elementNamesDef.elementsCount
                for (i in 0 until gc) {
                    val annotations = elementNamesDef.getElementAnnotations(i)
                    val jsonNames = ArrayList<JsonAlternativeNames>()
                    for (element in annotations) {
                        if (element is JsonAlternativeNames) {
                            jsonNames.add(element)
                        }
                    }
                    // An element contributes names only if it has exactly one JsonAlternativeNames
                    // annotation; with none or several, it is skipped.
                    val jsonName = jsonNames.singleOrNull()
                    if (jsonName != null) {
                        val nameArray = jsonName.names
                        if (nameArray != null) {
                            for (it in nameArray) {
                                val kind =
                                    if (elementNamesDef.kind == SerialKind.ENUM) {
                                        "enum value"
                                    } else {
                                        "property"
                                    }
                                // A name is rejected if any earlier element, or an earlier entry
                                // of the same element, already claimed it. For example, if element
                                // 0 has names ["id", "key"] and element 1 has ["key"], the check
                                // throws at "key" for element 1.
                                if (it in builder) {
                                    throw JsonException(
                                        "The suggested name '$it' for $kind ${elementNamesDef.getElementName(
                                            i
                                        )} is already one of the names for $kind ${elementNamesDef.getElementName(
                                            builder.getValue(
                                                it
                                            )
                                        )} in $elementNamesDef",
                                    )
                                }
                                builder[it] = i
                            }
                        }
                    }
                }
                // If no names were found, an empty map is returned instead of the builder.
                return if (builder.isEmpty()) {
                    emptyMap<String, Int>()
                } else {
                    builder
                }
            }

            5 -> {
                val savedState = arg0 as NavigatorStateHolder
                val removedEntry = arg1 as BackStackEntry
                // Updated under the back-stack lock, so concurrent changes can't interleave with
                // this read and replace.
                synchronized(savedState.backStackLock) {
                    val mutableBackStack = savedState.mutableBackStack
                    val originalList = mutableBackStack.value as Iterable<BackStackEntry>
                    val filteredList =
                        originalList.takeWhile {
                            it != removedEntry
                        }
                    mutableBackStack.value = filteredList
                }
                return Unit
            }

            6 -> {
                val navigatorCommon = arg0 as NavigatorStateHolder
                val clearedFragment = arg1 as Fragment
                // Every transition in progress is marked complete, not only those tied to
                // clearedFragment; the fragment is used just in the log message.
                val backStackList = navigatorCommon.transitionsInProgress.state.value as Iterable<BackStackEntry>
                for (entry in backStackList) {
                    if (FragmentStackNavigator.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due " +
                                "to fragment $clearedFragment viewmodel being cleared",
                        )
                    }
                    navigatorCommon.markTransitionComplete(entry)
                }
                return Unit
            }

            // From here on, each case casts the arguments it needs and returns whatever the named
            // static helper returns.
            7 -> return coil.decode.B.b(arg0 as coil.decode.B, arg1 as Ref.BooleanRef)

            8 -> return Braze.an(arg0 as Braze, arg1 as Context)

            9 -> return Braze.cs(arg0 as Braze, arg1 as String)

            10 -> return com.braze.events.b_2.a(arg0 as Class<*>, arg1 as Set<*>)

            11 -> return com.braze.managers.i.a(arg0 as com.braze.managers.i, arg1 as String)

            12 -> return com.braze.managers.s0_2.a(
                arg0 as com.braze.events.internal.t_2,
                arg1 as com.braze.managers.o0_2,
            )

            13 -> return com.braze.managers.y_2.a(arg0 as String, arg1 as com.braze.managers.y_2)

            14 -> return com.braze.requests.d_2.a(arg0 as com.braze.requests.d_2, arg1 as JSONObject)

            15 -> return com.braze.requests.d_2.a(arg0 as com.braze.requests.d_2, arg1 as JSONArray)

            16 -> return com.braze.requests.d_2.a(
                arg0 as com.braze.requests.d_2,
                arg1 as com.braze.models.response.m_2,
            )

            17 -> return com.braze.requests.framework.queue.c_2.a(
                arg0 as com.braze.requests.f_2,
                arg1 as com.braze.requests.framework.h,
            )

            18 -> return com.braze.storage.v_2.a(arg0 as com.braze.storage.v_2, arg1 as com.braze.models.i)

            19 -> return com.braze.storage.v_2.a(arg0 as com.braze.storage.v_2, arg1 as Set<*>)

            20 -> return com.braze.support.delegates.a_2.a(arg0, arg1 as PropertyRef)

            21 -> return com.braze.triggers.actions.g.a(
                arg0 as com.braze.triggers.actions.g,
                arg1 as com.braze.triggers.events.b_2,
            )

            22 -> return com.braze.triggers.managers.a_2.a(arg0 as com.braze.triggers.actions.a_2, arg1 as String)

            23 -> return com.braze.triggers.managers.b_2.a(arg0 as String, arg1 as Map<*, *>)

            24 -> return com.braze.triggers.managers.b_2.a(arg0 as Uri, arg1 as String)

            else -> return com.braze.triggers.managers.f_2.a(
                arg0 as com.braze.triggers.events.b_2,
                arg1 as Ref.ObjectRef<*>,
            )
        }
    }
}
