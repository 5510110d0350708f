/*
 * Gathers several unrelated callback roles into one class, and each role casts owner and payload
 * to the types it needs. On the event store side it loads a batch of events across priorities and
 * attaches their metadata, deletes events by id, or records dropped-event counts. On the remote
 * config side it records the fetch status in preferences or caches a result under a lock. It can
 * also build an AppInfo string, or time a delegate call inside a trace section. The kind number
 * picks the branch inside execute, then and provideAppInfo; the other methods ignore it. If owner
 * or payload has the wrong type for the method called, that method throws a ClassCastException.
 */
package com.google.firebase.messaging

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Trace
import app.apihandler.RetryUtils
import app.callbacks.MultiplexCallback
import com.rallemex.corev2.managers.ApiHandler
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.internal.measurement.EB
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import components.TraceWrapper
import components.Tracked
import dispatch2.EventTaskHolder
import emitter.EmitterBinder
import events.Event
import events.Listener
import eventstore.EventRecord
import eventstore.EventSink
import eventstore.MetadataEntry
import eventstore.SQLEventStore
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import java.util.Date
import kotlin.jvm.internal.Ref.IntRef
import app.model2.Response
import platform.AppInfo
import remoteconfig.ConfigFetcher
import remoteconfig.ConfigSource
import remoteconfig.RemoteConfigHolder
import app.support.ComponentContainer
import synchronization.GuardedAction
import tasks.ReactiveSource
import tasks.TaskContinuation
import tasks.Transformer
import transport.EventContext

/**
 * Holds no state beyond these three fields, so one instance serves a single role, fixed when it is
 * built.
 */
class AA(

        @JvmField val kind: Int,
        @JvmField val owner: Any?,
        @JvmField val payload: Any?

) : TaskContinuation, ObservableOnSubscribe<Any>, GuardedAction, EventSink, Tracked, Listener,
        SingleTransformer<Any, Any>, Transformer {

    /**
     * Takes the arguments in a different order, with a String payload second, and passes them to
     * the primary constructor in (kind, owner, payload) order.
     */
    constructor(kind: Int, payload: String?, owner: Any?) : this(kind, owner, payload)

    /**
     * Passes the emitter to EmitterBinder.bind, together with owner as the binder and payload as
     * the Response.
     */
    override fun subscribe(emitter: ObservableEmitter<Any>)
            = EmitterBinder.bind(owner as EmitterBinder, payload as Response, emitter)

    /**
     * Hands the upstream Single to RetryUtils.retrySingle, with owner as an IntRef and payload as
     * the ApiHandler.
     */
    override fun apply(upstream: Single<Any>): SingleSource<Any>
            = RetryUtils.retrySingle(owner as IntRef, payload as ApiHandler, upstream)

    /**
     * Runs as a step inside the store's database work: p0 is the open database and payload is the
     * requested context. It returns the loaded records with their metadata attached.
     */
    override fun apply(p0: Any?): Any? {
        (owner as SQLEventStore).run {

            val database = p0 as SQLiteDatabase
            val eventontext = payload as EventContext

            val lmit = config.loadBatchSize

            // The list comes back from apply, so later priorities are appended to it and records
            // are replaced in it, and no copy is made.
            return loadEvents(database, eventontext, lmit).apply {

                for (priority in Priority.values()) {
                    // The requested priority was loaded just above, so it is skipped here and its
                    // rows are never fetched twice.
                    if (priority == eventontext.priority) { continue }

                    // This is what is left of the batch size, so the whole batch stays within the
                    // limit. With a limit of 100 and 60 already loaded, the next priority may add
                    // at most 40; once the list reaches 100, the loop stops.
                    val points = lmit - size
                    if (points <= 0) { break }

                    this += loadEvents(database,
                            eventontext.withPriority(priority),
                            points)
                }

                val metadata = HashMap<Long, MutableSet<MetadataEntry>>()
                val metadataBuilder = StringBuilder("event_id IN (")

                (0..(size - 1)).forEach {
                    metadataBuilder.append(this[it].id)
                    if (it < size - 1)metadataBuilder.append(',')
                }

                metadataBuilder.append(')')

                database.query("event_metadata",
                        arrayOf("event_id", "name", "value"),
                        metadataBuilder.toString(),
                        null,
                        null,
                        null,
                        null).use {
                    while (it.moveToNext()) {
                        val eventId = it.getLong(0)

                        // Groups the metadata rows by event id, so an event with several rows ends
                        // up with one set holding all of them.
                        metadata.getOrPut(eventId) { HashSet() }
                                .add(MetadataEntry(it.getString(1), it.getString(2)))
                    }
                }

                // A list iterator lets each record be replaced in place, so the order of the batch
                // is kept.
                val iterator = this@apply.listIterator()

                while (iterator.hasNext()) {
                    val next = iterator.next()

                    val id = next.id
                    // A record with no metadata rows is left exactly as it was loaded.
                    if (!metadata.containsKey(id)) {
                        continue
                    }

                    val builder = next.event.toBuilder()
                    for (metadataEntry in metadata[id]!!) {
                        builder.addMetadata(metadataEntry.key, metadataEntry.value)
                    }

                    // Builds a new record with the same id and context, but with the event rebuilt
                    // so that it carries its metadata.
                    iterator.set(EventRecord(id,
                            next.eventContext,
                            builder.build()))
                }
            }
        }
    }

    /**
     * Dispatches the event to owner first and then to payload, so the two listeners always receive
     * it in that order.
     */
    override fun dispatch(b: Event)
            = (owner as Listener).run { dispatch(b); (payload as Listener).dispatch(b) }

    /**
     * Kind 2 deletes events by id. Any other kind records dropped-event counts. Both branches
     * return null.
     */
    override fun execute(): Any? {
        when (kind) {
            2 -> {
                val holder = owner as EventTaskHolder
                val ids = payload as Iterable<*>
                val store = holder.eventStore as SQLEventStore
                // Nothing runs when the id list is empty, so no DELETE statement is built for an
                // empty list.
                if (ids.iterator().hasNext()) {
                    val statement = "DELETE FROM events WHERE _id in " + SQLEventStore.toIdList(ids)
                    store.getDatabase().compileStatement(statement).execute()
                }
                return null
            }
            else -> {
                // For each map entry, records its count as dropped for the INVALID_PAYLOD reason,
                // keyed by that entry's string key.
                return (owner as EventTaskHolder).run {
                    (payload as HashMap<String, Int>).forEach { entry ->
                        (metricsStore as SQLEventStore).recordLogEventDropped(entry.value.toLong(), Reason.INVALID_PAYLOD, entry.key)
                    }
                    null
                }
            }
        }
    }

    /**
     * Returns the task it was given, so the chain goes on with the same task. The branch only has
     * a side effect: kind 0 removes a key, and any other kind records the fetch outcome.
     */
    override fun then(task: ReactiveSource): Any? {
        when (kind) {
            0 -> {
                val result = owner as AB
                val key = payload as String
                // Removes the key while holding the lock on owner, so it doesn't race other code
                // that locks the same object around its b field.
                synchronized(result) {
                    result.b.remove(key)
                }
            }
            else -> {
                val fetcher = owner as ConfigFetcher
                val creationTime = payload as Date

                // On success, status -1 is stored together with the creation time. A throttled
                // failure stores 2, and any other failure stores 1. A failed task with a null
                // exception leaves the preferences unchanged.
                if (task.isSuccessful()) {
                    val metadata = fetcher.metadata
                    // Each preference write holds the metadata lock, so the status and the time
                    // are written together.
                    synchronized(metadata.lock) {
                        metadata.preferences.edit().putInt("last_fetch_status", -1)
                                .putLong("last_fetch_time_in_millis", creationTime.time).apply()
                    }
                } else {
                    val exception = task.getException()
                    if (exception != null) {
                        if (exception is FirebaseRemoteConfigFetchThrottledException) {
                            val metadata = fetcher.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            val metadata = fetcher.metadata
                            synchronized(metadata.lock) {
                                metadata.preferences.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
            }
        }
        return task
    }

    override fun transform(result: Any?): ReactiveSource {
        val holder = owner as RemoteConfigHolder
        val container = payload as ConfigSource

        // The cachedTask field is written while holding the lock on the holder. The value returned
        // afterwards comes from its own call with the same container.
        synchronized(holder) {
            holder.cachedTask = EB.j(container)
        }

        return EB.j(container)
    }

    override fun provideAppInfo(ai: ComponentContainer): Any? {
        when (kind) {
            5 -> {
                var text = payload as String
                try {

                    // The section is named by the payload string. The finally block ends it even
                    // if the delegate throws, so Trace begin and end calls stay paired.
                    Trace.beginSection(text)

                    var appinf = (owner as TraceWrapper)

                    return appinf.factory.provideAppInfo(ai)

                } finally {
                    Trace.endSection()
                }
            }
            else -> {
                val config = (owner as MultiplexCallback)
                val userAgent = (payload as String)
                val context = ai.get(Context::class.java) as Context
                val packageManager = context.packageManager

                // The callback's own kind picks which value goes with the payload string: 11 gives
                // the target SDK and 12 the minimum SDK. 13 gives the device form factor. Any
                // other kind gives the installer package, passed through
                // FirebaseCommonRegistrar.a. When the value is missing, an empty string is used
                // instead.
                val ref: String = when (config.kind) {
                    11 -> {
                        context.applicationInfo?.targetSdkVersion?.toString() ?: ""
                    }
                    12 -> {
                        context.applicationInfo?.minSdkVersion?.toString() ?: ""
                    }
                    13 -> {
                        val version = android.os.Build.VERSION.SDK_INT
                        when {
                            // Checks run in order and the first match wins, so a device that
                            // reports both television and watch features gets "tv".
                            packageManager.hasSystemFeature("android.hardware.type.television") -> {
                                "tv"
                            }
                            packageManager.hasSystemFeature("android.hardware.type.watch") -> {
                                "watch"
                            }
                            packageManager.hasSystemFeature("android.hardware.type.automotive") -> {
                                "auto"
                            }
                            // The embedded feature is checked only on Android O or later. Older
                            // devices that match none of the above get "".
                            version >= android.os.Build.VERSION_CODES.O && packageManager.hasSystemFeature(
                                "android.hardware.type.embedded"
                            ) -> {
                                "embedded"
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        packageManager.getInstallerPackageName(context.packageName)?.let { FirebaseCommonRegistrar.a(it) } ?: ""
                    }
                }

                return AppInfo(userAgent, ref)
            }
        }
    }
}
