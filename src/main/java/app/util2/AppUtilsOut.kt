/*
 * Gathers static helpers for a few separate jobs. sendCrashReports and analyzeException share the
 * initialized flag: the first sets it, and only then does the second record anything.
 * sendCrashReports turns each valid saved log into one POST request and sends them all as a single
 * batch. analyzeException maps the class names in a stack trace to SDK features, stores preference
 * flags for them and saves an analysis log. downloadTemplate keeps files under the cache's
 * Templates folder. The type helpers either forward to a TypeSystemContext or rebuild projections,
 * and the rest build clients, configs, exceptions, signatures and requests from their arguments
 * alone.
 */
package app.util2
// Members of AppUtils' companion that stay out of the build, moved here so that AppUtils itself
// builds: renamed copies of library internals that nothing of the app calls (Kotlin reflection's
// type substitution and type-system markers, Facebook's crash-shield reports, Play services API
// exceptions), and members that wait for classes not in the build yet (the image
// loader's request builder for downloadTemplate, ScreenHost,
// ConfigOptions), and buildInvoiceInfoRequest, written for another version's AccountInfoModel and
// InvoiceInfoRequest (nothing calls it). This file is not in the build (no list names it).

import app.model6.AccountInfoModel
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.Fragment
import apiclient.ApiOptions
import apiclient.IdentityTransformer
import app.kotlin.types.Branch
import app.kotlin.types.DefaultLoader
import app.kotlin.types.DeliveryOption
import app.kotlin.types.KotlinType
import app.kotlin.types.TypeProjection
import app.kotlin.types.TypeProjectionBase
import app.kotlin.types.TypeProjectionImpl
import app.source.CapturedType
import app.source.CapturedTypeConstructor
import app.source.ProjectionDelegate
import builders.BuilderHolder
import builtins.BuiltinNames
import callbacks.CallbackWrapper
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.InvoiceInfoRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.EJ
import com.google.android.gms.internal.measurement.FE
import config.ConfigOptions
import core.CoreFragmentActivity
import app.torvoto.TorvoToClient
import defaults.DefaultProcessor
import defaults.DefaultResolver
import defaults.ProductCustomizeViewModel
import descriptors.ClassDescriptor
import descriptors.DeclarationDescriptor
import features.FeatureGate
import features.FeaturePackages
import frames.Frame
import imagerequests.ImageRequestBuilder
import imaging.ImageLoaderProvider
import inlineclasses.InlineClassesUtils
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import jvmsignatures.FieldSignature
import jvmsignatures.MethodSignature
import kotlin.reflect.jvm.internal.impl.types.Variance
import listeners.SelectionOption
import maps.CustomerReviewDetail
import maps.MapBuilder
import jvm.descriptor.MemberSignature
import navargs.HashUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reports.ReportFiles
import requests.DatePickerState
import fragments.ScreenHost
import sdk.DeviceInfo
import sdk.RequestBatch
import sdk.RequestBatchTask
import sdk.SdkCore
import sdk.SdkRequest
import shield.ShieldFileFilter
import shield.ShieldLog
import shield.ShieldLogCallback
import shieldfiles.ShieldLogReader
import app.text2.Futures
import storage.ClassKind2
import s30.KotlinTypeMarker
import s30.SimpleTypeMarker
import s30.TypeArgumentMarker
import s30.TypeConstructorMarker
import s30.TypeParameterMarker
import s30.TypeSystemContext

object AppUtilsOut {
        /**
         * Sets initialized before the checks below, so analyzeException starts recording even when
         * DeviceInfo is disabled or FeatureGate restricts and nothing is sent here.
         */
        @JvmStatic
        fun sendCrashReports() {
            initialized = true
            // When either check fails, no report file is read and no request is built.
            if (DeviceInfo.isEnabled() && !FeatureGate.isRestricted()) {
                val directory = ReportFiles.directory()
                // A missing reports directory becomes an empty array, and so does listFiles
                // returning null (not a directory, or an I/O error), so the loop below simply does
                // not run.
                val reports = if (directory == null) arrayOf<File>() else
                    directory.listFiles(ShieldFileFilter(2)) ?: arrayOf<File>()
                val validReports = ArrayList<SdkRequest>()

                for (report in reports) {
                    val log: ShieldLog = ShieldLogReader.read(report)
                    // A file whose parsed log is not valid adds no request.
                    if (log.valid()) {
                        val params = JSONObject()
                        try {
                            // The whole log, as its toString text, is the only field of the JSON
                            // body.
                            params.put("crash_shield", log.toString())
                            // The path is the application id followed by /instruments, so an id of
                            // 123 gives "123/instruments"; ShieldLogCallback is given the same log
                            // object the request was built from.
                            val postRequest = DatePickerState.newPostRequest(
                                null, String.format("%s/instruments", *arrayOf<Any?>(SdkCore.applicationId())), params,
                                ShieldLogCallback(0, log))
                            validReports.add(postRequest)
                        } catch (ignored: JSONException) {}
                    }
                }
                // No batch is made unless at least one log was turned into a request.
                if (!validReports.isEmpty()) {
                    val requestCollection = RequestBatch(validReports)
                    // EJ.j receives the batch and returns before the task is started, so whatever
                    // it does to the batch comes before any request is sent.
                    EJ.j(requestCollection)
                    // The batch runs in a RequestBatchTask on the executor from
                    // SdkCore.executor(), not inside this call.
                    RequestBatchTask(requestCollection).executeOnExecutor(SdkCore.executor())
                }
            }
        }

        /**
         * Records which SDK features appear in the stack trace of [e] and saves them as an analysis log.
         */
        @JvmStatic
        fun analyzeException(e: Throwable) {
            // Until sendCrashReports has set initialized, the throwable is ignored entirely.
            if (initialized) {
                // A set, so a feature that shows up in many stack frames is listed only once in
                // the saved log.
                val featureNames = HashSet<String>()
                for (element in e.stackTrace) {
                    val className = element.className
                    // The prefix table is filled the first time it is found empty, under
                    // FeaturePackages.lock, so two threads cannot both fill it. The same map is
                    // then returned and read outside the lock.
                    val prefixes = synchronized(FeaturePackages.lock) {
                        val map = FeaturePackages.prefixes
                        if (map.isEmpty()) {
                            map[FeatureManager.Feature.AAM] = arrayOf("com.facebook.appevents.aam.")
                            map[FeatureManager.Feature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                            map[FeatureManager.Feature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                            map[FeatureManager.Feature.ErrorReport] =
                                arrayOf("com.facebook.internal.instrument.errorreport.")
                            map[FeatureManager.Feature.AnrReport] =
                                arrayOf("com.facebook.internal.instrument.anrreport.")
                            map[FeatureManager.Feature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                            map[FeatureManager.Feature.SuggestedEvents] =
                                arrayOf("com.facebook.appevents.suggestedevents.")
                            // Some entries are full class names rather than package prefixes;
                            // startsWith matches them, and it also matches any class name that
                            // begins with the same text.
                            map[FeatureManager.Feature.RestrictiveDataFiltering] = arrayOf("jg.B")
                            map[FeatureManager.Feature.IntelligentIntegrity] = arrayOf("fg.C")
                            map[FeatureManager.Feature.ProtectedMode] = arrayOf("com.facebook.appevents.integrity.A")
                            map[FeatureManager.Feature.MACARuleMatching] = arrayOf("fg.D")
                            map[FeatureManager.Feature.BlocklistEvents] = arrayOf("fg.B")
                            map[FeatureManager.Feature.FilterRedactedEvents] = arrayOf("fg.E")
                            map[FeatureManager.Feature.FilterSensitiveParams] = arrayOf("fg.F")
                            map[FeatureManager.Feature.EventDeactivation] =
                                arrayOf("com.facebook.appevents.eventdeactivation.")
                            map[FeatureManager.Feature.OnDeviceEventProcessing] =
                                arrayOf("com.facebook.appevents.ondeviceprocessing.")
                            map[FeatureManager.Feature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                            map[FeatureManager.Feature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                            map[FeatureManager.Feature.GPSARATriggers] =
                                arrayOf("com.facebook.appevents.gps.ara.GpsARAManager")
                            map[FeatureManager.Feature.GPSPACAProcessing] = arrayOf("dg.A")
                            map[FeatureManager.Feature.GPSTopicsObservation] =
                                arrayOf("com.facebook.appevents.gps.topics.A")
                        }
                        map
                    }
                    // Unknown means no prefix matched. The labelled break stops at the first
                    // match, so when prefixes overlap, the map's iteration order decides which
                    // feature is picked.
                    var feature = FeatureManager.Feature.Unknown
                    search@ for ((key, value) in prefixes) {
                        for (prefix in value) {
                            // The false argument makes the comparison case-sensitive.
                            if (className.startsWith(prefix, false)) {
                                feature = key
                                break@search
                            }
                        }
                    }
                    if (feature != FeatureManager.Feature.Unknown) {
                        // Each matched frame writes a key FBSDKFeature plus the feature name into
                        // private shared preferences. apply() writes asynchronously, and a feature
                        // met again rewrites the same key.
                        SdkCore.applicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                            .putString("FBSDKFeature$feature", "18.1.3").apply()
                        featureNames.add(feature.toString())
                    }
                }
                // The analysis log is saved only when DeviceInfo is enabled and at least one
                // feature matched; the preference flags above are written either way.
                if (DeviceInfo.isEnabled() && !featureNames.isEmpty()) {
                    val array = JSONArray(featureNames)
                    val log = ShieldLog()
                    log.type = InstrumentData.Type.Analysis
                    // Seconds, not milliseconds: 12345678 ms becomes 12345.
                    val timestamp = System.currentTimeMillis() / 1000
                    log.timestamp = timestamp
                    log.features = array
                    // The file name reuses the same second count, giving analysis_log_12345.json
                    // for the example above.
                    log.fileName = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                    log.save()
                }
            }
        }

        /**
         * Each call builds a new TorvoToClient for the context, with null as its second argument
         * and the default API options and identity transformer.
         */
        @JvmStatic
        fun createComponent(context: Context): TorvoToClient {
            return TorvoToClient(context, null, TorvoToClient.API, ApiOptions.DEFAULT_OPTIONS, IdentityTransformer.DEFAULT)
        }

        /**
         * Serves templates from the cache, keyed by the URI's last path segment. A cached file
         * gets onStart and then onReady with its path. Otherwise downloading is set, onStart is
         * called, and an image request is sent whose Frame target holds the callback and the
         * destination file.
         */
        @JvmStatic
        fun downloadTemplate(source: Uri?, context: Context, callback: CallbackWrapper) {
            // A null source, or one without a path segment, reports onError without ever calling onStart.
            if (source == null || source.lastPathSegment.isNullOrEmpty()) {
                callback.onError()
            } else {
                val curFolder = File(androidx.datastore.preferences.protobuf.F.i(context.cacheDir.toString(), "/Templates/"))
                    if (!curFolder.exists())
                {
                    curFolder.mkdir()
                }
                // The empty-string fallback is never used here, since a null or empty last segment
                // already went to onError above.
                val curFile = File(curFolder, source.lastPathSegment ?: "")
                // Only existence is checked, so any file already at this path counts as cached.
                if (!curFile.exists()) {
                    downloading = true
                    callback.onStart()
                    val loader = ImageLoaderProvider.imageLoader(context)
                    val request = ImageRequestBuilder(context)
                    request.data = source
                    request.target = Frame(callback, curFile, callback, 4)
                    request.prepare()
                    loader.b(request.build())
                } else {
                    // The cached path calls onStart and onReady one after the other on the calling
                    // thread and never changes downloading.
                    callback.onStart()
                    callback.onReady(curFile.path)
                }
            }
        }

        /**
         * Only a DeliveryOption has its arguments rewritten. Each parameter is paired with its
         * argument and run through substituteProjection, and a new DeliveryOption is built from
         * the results with true as its third argument. Any other base is wrapped in a
         * ProjectionDelegate with 0.
         */
        @JvmStatic
        fun substituteTypeArguments(base: TypeProjectionBase): TypeProjectionBase {
            return if (base is DeliveryOption) {
                val substitution = base
                val parameters = substitution.parameters
                val arguments = substitution.arguments
                // zip stops at the shorter list, so 3 parameters with 2 arguments yield 2
                // substituted arguments.
                val substitutedArguments = parameters
                    .zip(arguments)
                    .map { substituteProjection(it.second, it.first) }.toTypedArray()
                DeliveryOption(parameters, substitutedArguments, true)
            } else ProjectionDelegate(base, 0)
        }

        /**
         * The projection is returned as it is when there is no parameter or the projection is
         * invariant. When the parameter's variance equals the projection kind, a new
         * TypeProjectionImpl is built from the projection's type, through a DefaultLoader for a
         * star projection. Every other case wraps the projection in a CapturedType.
         */
        @JvmStatic
        fun substituteProjection(projection: TypeProjection, parameter: ClassDescriptor?): TypeProjection {
            if (parameter == null || projection.projectionKind == Variance.INVARIANT) return projection
            if (parameter.variance == projection.projectionKind) {
                if (projection.isStarProjection) return TypeProjectionImpl(
                    DefaultLoader(
                        ClassKind2.NO_LOCKS
                    ) {
                        projection.type
                    }
                )
                return TypeProjectionImpl(projection.type)
            }
            // This point is reached only when the variances differ, for example an out projection
            // on an invariant parameter. The projection is then captured, not copied.
            val conversion = CapturedTypeConstructor(projection)
            return TypeProjectionImpl(
                CapturedType(
                    projection,
                    conversion,
                    false,
                    Branch.empty
                )
            )
        }

        /**
         * This and the helpers down to isBuiltinType each make one call on the context c and
         * return its result unchanged. Their names do not always match the call: this one returns
         * c.lowerBound(type).
         */
        @JvmStatic
        fun getOuterType(c: TypeSystemContext, type: SimpleTypeMarker): TypeConstructorMarker {
            return c.lowerBound(type)
        }

        @JvmStatic
        fun mapClassifierType(c: TypeSystemContext, type: KotlinTypeMarker): TypeArgumentMarker {
            return c.getArgumentsOf(type)
        }
        @JvmStatic
        fun mapDeclaration(c: TypeSystemContext, parameter: TypeParameterMarker): KotlinTypeMarker {
            return c.getTypeOfParameter(parameter)
        }
        @JvmStatic
        fun mapType(c: TypeSystemContext, type: KotlinTypeMarker): SimpleTypeMarker {
            return c.getTypeConstructorMarker(type)
        }
        @JvmStatic
        fun mapFlexibleType(c: TypeSystemContext, type: SimpleTypeMarker): TypeArgumentMarker {
            return c.getArgumentsOfType(type)
        }
        /**
         * Returns c.argumentCount for the argument.
         */
        @JvmStatic
        fun mapTypeArgumentIndex(c: TypeSystemContext, argument: TypeArgumentMarker): Int {
            return c.argumentCount(argument)
        }
        @JvmStatic
        fun isBuiltinType(c: TypeSystemContext, type: SimpleTypeMarker): Boolean {
            return c.isBuiltin(type)
        }
        /**
         * Gives true at once when a declaration exists and either it is a class descriptor that
         * InlineClassesUtils counts as a value class with an A.g name other than
         * BuiltinNames.excludedName, or InlineClassesUtils.isValueClassType(type) holds. Otherwise
         * the declaration is taken as a ClassDescriptor and the check recurses on what FE.s
         * returns for it. A null declaration, a non-ClassDescriptor, or a false recursion gives
         * false.
         */
        @JvmStatic
        fun isValueClassType(type: KotlinType): Boolean {
            val declarationDescriptor = type.constructor.declarationDescriptor
            if (declarationDescriptor == null
                || (!InlineClassesUtils.isClassDescriptor(declarationDescriptor)
                        || !InlineClassesUtils.isValueClass(declarationDescriptor)
                        || kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A.g(declarationDescriptor as DeclarationDescriptor)
                    == BuiltinNames.excludedName) && !InlineClassesUtils.isValueClassType(type)
            ) {
                val typeParameter = type.constructor.declarationDescriptor as? ClassDescriptor
                if (typeParameter == null || !isValueClassType(FE.s(typeParameter))) {
                    return false
                }
            }
            return true
        }

        /**
         * A null host, or a host of any class other than CoreFragmentActivity, makes this cast
         * throw.
         */
        @JvmStatic
        fun castToCoreActivity(host: ScreenHost?): CoreFragmentActivity {
            return host as CoreFragmentActivity
        }

        @JvmStatic
        fun toSignature(signature: Futures): MemberSignature {
            return when (signature) {
                is MethodSignature -> MemberSignature(signature.name + signature.desc)
                is FieldSignature -> MemberSignature(signature.name + "#" + signature.desc)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * The choice rests only on whether the status's c is non-null; the same Status is passed
         * to either exception.
         */
        @JvmStatic
        fun toApiException(status: Status): ApiException {
            return if (status.c != null) {
                ResolvableApiException(status)
            } else {
                ApiException(status)
            }
        }

        /**
         * Returns c.asSimpleTypeOrNull(type), which can be null.
         */
        @JvmStatic
        fun toFlexible(c: TypeSystemContext, type: KotlinTypeMarker): SimpleTypeMarker? {
            return c.asSimpleTypeOrNull(type)
        }

        /**
         * Fills a map with a fresh resolver, processor and view model, an INITIAL_COUNT of 0 and
         * ENABLED true. It then wraps what CustomerReviewDetail.build makes of that map in a new
         * ConfigOptions.
         */
        @JvmStatic
        fun createDefaultConfig(): ConfigOptions {
            val resolver = DefaultResolver()
            val processor = DefaultProcessor()
            val viewModel = ProductCustomizeViewModel()
            val builder = MapBuilder.create()
            BuilderHolder(builder)
            builder.put(ConfigOptions.RESOLVER, resolver)
            builder.put(ConfigOptions.PROCESSOR, processor)
            builder.put(ConfigOptions.VIEW_MODEL, viewModel)
            builder.put(ConfigOptions.INITIAL_COUNT, 0)
            builder.put(ConfigOptions.ENABLED, true)
            return ConfigOptions(CustomerReviewDetail.build(builder))
        }


        /**
         * A null model, or a null field, gives an empty string for each of the five text fields.
         * The two tax aliases and phoneId stay null when missing, so a model with no taxInfo
         * yields null uyrukAdi and daireAdi.
         */
        @JvmStatic
        fun buildInvoiceInfoRequest(accountInfoModel: AccountInfoModel?): InvoiceInfoRequest {
            return InvoiceInfoRequest(
                fullName = accountInfoModel?.name ?: "",
                email = accountInfoModel?.emailAddress ?: "",
                phone = accountInfoModel?.phone ?: "",
                detail = accountInfoModel?.addressText ?: "",
                companyName = accountInfoModel?.companyName ?: "",
                uyrukAdi = accountInfoModel?.taxInfo?.numberAlias,
                daireAdi = accountInfoModel?.taxInfo?.officeAlias,
                phoneId = accountInfoModel?.phoneCountryId
            )
        }
}
