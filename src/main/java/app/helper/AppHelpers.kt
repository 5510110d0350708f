/*
 * Gathers unrelated helpers behind one abstract class whose companion object does all the work:
 * hex and byte conversion, Set-Cookie and cookie-date parsing, paste and drop forwarding for
 * receive-content before Android 12, fragment navigation tied to the shared SessionHolder,
 * persisting app events, merging "services" JSON, and choosing reflective callers for Kotlin
 * properties. Cookie parsing runs parseSetCookies, then parse, then parseCookieDate, then
 * findTokenEnd; parse drops a cookie by returning null, and parseCookieDate signals a bad date
 * with IllegalArgumentException, which parse catches. navigate, openCanvasOrCustomize and
 * openCanvas each create SessionHolder.instance with SessionHolder(1) when it is null, then read
 * the current session from it. createPropertyCaller picks an accessor for each signature kind and
 * hands field cases to createFieldCaller, with getBoundReceiver supplying the receiver for bound
 * properties.
 */
package app.helper

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Log
import android.view.DragEvent
import android.view.InputEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import app.additionalproduct.Item
import app.datepicker.HiltFragmentBase
import app.font.BitmapCache
import app.checks.Checks
import app.content.ContentInfoBuilder
import app.content.ContentInfoBuilderApi31
import app.content.ContentInfoBuilderLegacy
import app.dialog.DialogHelper
import app.directions.CidminaFile
import app.dragdrop.DropHandler
import app.events.KeyCallback
import app.factory.AlertModel
import app.guard.ClassLoadGuard
import ui.collection.rx.RxCallbackAdapter
import app.input.RxInputConnection
import app.log.LogHelper
import app.navigation.BasketItem
import androidx.navigation.NavOptions
import app.parcel.ParcelModel
import app.torvitra.FromDetail
import app.reflect.JavaFieldSignature
import app.reflect.JavaMethodPropertySignature
import app.reflect.JvmNames
import app.reflect.KotlinPropertySignature
import app.reflect.MappedPropertySignature
import app.reflect.PropertyImpl
import app.reflect.SignatureMapper
import app.reflect.call.BoundFieldCaller
import app.reflect.call.BoundFieldReader
import app.reflect.call.BoundFieldWriter
import app.reflect.call.BoundInlineGetter
import app.reflect.call.BoundJvmStaticFieldGetter
import app.reflect.call.BoundMethodCaller
import app.reflect.call.BoundStaticMethodCaller
import app.reflect.call.FieldAccessor
import app.reflect.call.InlineGetter
import app.reflect.call.InstanceFieldCaller
import app.reflect.call.MethodCaller
import app.reflect.call.ReflectCaller
import app.reflect.call.StaticFieldCaller
import app.reflect.call.StaticMethodCaller
import app.reflect.call.UnitCaller
import app.reflect.descriptors.ClassKindSupport
import app.reflect.descriptors.InlineClassSupport
import app.reflect.util.RectUtils
import reporting.ErrorReporter
import app.session.SessionHolder
import navigation.NavigationHelper
import app.support.Cookie
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.internal.UTC
import okhttp3.internal.publicsuffix.PublicSuffixDatabase
import app.support.internal.HostNames
import app.support.internal.HttpStrings
import app.tasks.LogEntry
import app.tasks.LogTarget
import app.validation.isPositive
import app.viewholders.CallbackDispatcher
import renvivo.AuthPagerFragmentArgs
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.network.model.AdditionalProductModel
import com.rallemex.rallemex.network.model.AlertMessage
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import com.facebook.appevents.AccessTokenAppIdPair
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.logging.Level
import java.util.logging.LogRecord
import java.util.logging.Logger
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmMethodSignature
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.JvmPropertySignature
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Concrete subclasses must implement every abstract member below; none of the companion functions
 * calls them.
 */
abstract class AppHelpers {
    abstract fun isViewDraggable(view: View): Boolean

    abstract fun getViewWidth(view: View): Int

    abstract fun getState(): Int

    abstract fun toDp(dp: Int): Float

    abstract suspend fun getContent(): Any?

    abstract suspend fun handleUriEvent(uri: Uri?, event: InputEvent?): Any?

    abstract fun getDragThreshold(): Int

    abstract suspend fun handleUri(uri: Uri?): Any?

    abstract fun setMarginStart(params: ViewGroup.MarginLayoutParams, margin: Int)

    abstract fun getMarginStart(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getTouchSlop(): Int

    abstract fun getPosition(): Int

    abstract fun setMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getMarginEnd(params: ViewGroup.MarginLayoutParams): Int

    abstract fun getBehaviorIndex(layout: CoordinatorLayout): Int

    abstract fun getMaxVelocity(): Int

    abstract fun isSwipeDistance(distanceX: Float, distanceY: Float): Boolean

    abstract fun isVerticalFling(thisX: Float): Boolean

    abstract fun canSwipeView(recyclerView: View, ev: Float): Boolean

    companion object {
        /**
         * CancellationException has no constructor that takes a cause, so the cause is attached
         * with initCause on the fresh exception, which has no cause set yet.
         */
        fun toCancellationException(message: String, cause: Throwable): CancellationException {
            val ex = CancellationException(message)
            ex.initCause(cause)
            return ex
        }
        /**
         * Each byte is built from two hex digits: for "1F", the high digit 1 is shifted left by 4
         * to give 16 and then XORed with 15, giving 31. Null or empty input, an upper-casing
         * failure or a non-hex digit returns an empty array. For an odd length the last digit is
         * dropped, because the length is halved with integer division.
         */
        fun hexToBytes(hexString: String?): ByteArray {
            if (TextUtils.isEmpty(hexString)) {
                return ByteArray(0)
            }
            var hexUpperCase = ""
            try {
                hexUpperCase = hexString!!.uppercase(Locale.ENGLISH)
            } catch (t: Throwable) {
                LogHelper.e("HexUtil", "hex string toUpperCase exception : " + t.message)
                return ByteArray(0)
            }

            val length: Int = hexUpperCase.length / 2
            val byteArray = ByteArray(length)

            try {
                val hexString2HexChars: ByteArray = hexUpperCase.toByteArray(Charsets.UTF_8)

                for (i in 0 until length) {
                    val pos = i * 2
                    // Each character is decoded on its own as "0x" plus the digit, so its value of
                    // 0..15 fits in a Byte; a non-hex character makes Byte.decode throw
                    // NumberFormatException, which is caught below.
                    byteArray[i] =
                        (java.lang.Byte.decode("0x" + String(byteArrayOf(hexString2HexChars[pos]), Charsets.UTF_8))
                            .toInt() shl 4).toByte()
                            .toInt()
                        .xor(
                            java.lang.Byte.decode("0x" + String(byteArrayOf(hexString2HexChars[pos + 1]), Charsets.UTF_8))
                                .toInt()
                        ).toByte()
                }

                return byteArray
            } catch (e: UnsupportedEncodingException) {
                LogHelper.e("HexUtil", "hex string 2 byte array exception : " + e.message)
            } catch (e: NumberFormatException) {
                LogHelper.e("HexUtil", "hex string 2 byte array exception : " + e.message)
            }
            return ByteArray(0)
        }
        /**
         * True when the email is empty or when orderId fails isPositive.
         */
        fun isBlankValue(args: AuthPagerFragmentArgs): Boolean {
            return args.email.length <= 0 || !isPositive(args.orderId)
        }
        /**
         * Forwards a drop only on devices below Android 12, only for drags started outside this
         * app (localState is null), and only when the view declares receive-content MIME types;
         * every other case returns false.
         */
        fun handleDrop(view: AppCompatEditText, event: DragEvent): Boolean {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || event.localState != null) || ViewCompat.getOnReceiveContentMimeTypes(view) == null) {
                return false
            }
            // The view's context may be wrapped several times, so the loop unwraps baseContext
            // until it meets an Activity or a context that is not a wrapper; if no Activity is
            // found, the drop is logged and refused.
            var activity: Activity? = null
            var context: Context? = view.context
            // Walk the wrapper chain up to the hosting activity
            while (context is ContextWrapper) {
                if (context is Activity) {
                    activity = context
                    break
                }
                context = context.baseContext
            }
            if (activity == null) {
                Log.i(
                    "ReceiveContent",
                    "Can't handle drop: no activity: view=$view"
                )
                return false
            }
            // Only the drop
            // reaches DropHandler.
            if (event.action == DragEvent.ACTION_DRAG_STARTED) {
                return false
            }
            return if (event.action != DragEvent.ACTION_DROP) {
                false
            } else DropHandler.handle(event, view, activity)
        }
        /**
         * Intercepts the paste and paste-as-plain-text menu ids on devices below Android 12 when
         * the field accepts receive-content types, routing the primary clip through
         * ViewCompat.performReceiveContent with source 1. It returns true for both ids even when
         * the clipboard is missing or empty, so the menu action is consumed; any other id returns
         * false.
         */
        fun handlePaste(textView: AppCompatEditText, id: Int): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || ViewCompat.getOnReceiveContentMimeTypes(textView) == null) {
                return false
            }
            if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                val clipboard = textView.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = if (clipboard == null) null else clipboard.getPrimaryClip()
                if (clip != null && clip.itemCount > 0) {
                    val builder: ContentInfoBuilder
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        builder = ContentInfoBuilderApi31(clip, 1)
                    } else {
                        val legacyBuilder = ContentInfoBuilderLegacy()
                        builder = legacyBuilder
                        legacyBuilder.clip = clip
                        legacyBuilder.source = 1
                    }
                    // Paste as plain text sets source flag 1, and a plain paste sets 0.
                    builder.setSourceFlags(if (id != android.R.id.paste) 1 else 0)
                    ViewCompat.performReceiveContent(textView, builder.build())
                }
                return true
            }
            return false
        }
        /**
         * For the basket and whereToGo actions, the current session entry is reset when one
         * exists, and the back stack is popped up to productDetailFragment, which is kept because
         * inclusive is false; every other action navigates with default options.
         */
        fun navigate(fragment: Fragment, navDirections: BasketItem) {
            // Lazily creates the shared holder before it is read on the next line.
            if (SessionHolder.instance == null) {
                SessionHolder.instance = SessionHolder(1)
            }
            val instance = SessionHolder.instance!!
            val currentEntry = instance.session()
            val backStackEntry = NavigationHelper.getCurrentEntry(fragment)
            if (navDirections.actionId == R.id.basketFragment || navDirections.actionId == R.id.whereToGoFragment2) {
                currentEntry?.reset()
                backStackEntry.navigate(
                    navDirections,
                    NavOptions.Builder()
                        .setLaunchSingleTop(false)
                        .setRestoreState(false)
                        .setPopUpTo(R.id.productDetailFragment, false, false)
                        .build()
                )
                return
            }
            backStackEntry.navigate(navDirections)
        }
        /**
         * Passes the insets unchanged to the given listener and returns whatever it produces.
         */
        fun applyWindowInsets(
            listener: View.OnApplyWindowInsetsListener,
            view: FragmentContainerView,
            insets: WindowInsets
        ): WindowInsets {
            return listener.onApplyWindowInsets(view, insets)
        }
        /**
         * Parses each Set-Cookie header value against the request URL and skips any value that
         * parse rejects. The list is allocated only once a cookie is accepted; the result is
         * unmodifiable, or empty when no cookie survives. The clock is read once per header, so
         * each cookie's expiry counts from its own parse moment.
         */
        fun parseSetCookies(url: HttpUrl, headers: Headers): List<Cookie> {
            var result: MutableList<Cookie>? = null
            val setCookieStrings = headers.values("Set-Cookie")
            for (i in 0 until setCookieStrings.size) {
                val cookieString = setCookieStrings.get(i)
                val cookie = parse(System.currentTimeMillis(), url, cookieString)
                if (cookie == null) continue
                if (result == null) result = ArrayList()
                result.add(cookie)
            }
            return if (result != null) Collections.unmodifiableList(result) else emptyList()
        }
        /**
         * Splits the header at the first ';' into the name=value pair, then walks the remaining
         * ';'-separated attributes; names match case-insensitively, unknown names are ignored, and
         * a repeated attribute overwrites the earlier one. Returns null when the pair has no '=',
         * the name is empty, the name or value has control or non-ASCII characters, the domain
         * does not match the URL host, or the domain is a bare public suffix.
         */
        private fun parse(currentTimeMillis: Long, url: HttpUrl, setCookie: String): Cookie? {
            val cookiePairEnd = HttpStrings.delimiterOffset(setCookie, ';', 0, setCookie.length)
            val pairEqualsSign = HttpStrings.delimiterOffset(setCookie, '=', 0, cookiePairEnd)
            // When there is no '=' before the first ';', the equals offset equals the pair end, as
            // in "flag; Path=/", so the header is rejected.
            if (pairEqualsSign == cookiePairEnd) return null

            val cookieName = HttpStrings.trimSubstring(0, pairEqualsSign, setCookie)
            if (cookieName.isEmpty() || HttpStrings.indexOfControlOrNonAscii(cookieName) != -1) return null

            val cookieValue = HttpStrings.trimSubstring(pairEqualsSign + 1, cookiePairEnd, setCookie)
            if (HttpStrings.indexOfControlOrNonAscii(cookieValue) != -1) return null

            // This default expiry stays in place when no usable Expires or Max-Age is found, and
            // it is also the upper clamp for Max-Age results below.
            var expiresAt = 253402300799999L
            // -1 means no Max-Age was seen; Long.MIN_VALUE marks a cookie that has already
            // expired.
            var deltaSeconds = -1L
            var domain: String? = null
            var path: String? = null
            var secureOnly = false
            var httpOnly = false
            var persistent = false
            // Stays true until a valid Domain attribute is accepted.
            var hostOnly = true
            var sameSite: String? = null

            var pos = cookiePairEnd + 1
            val limit = setCookie.length
            while (pos < limit) {
                val attributePairEnd = HttpStrings.delimiterOffset(setCookie, ';', pos, limit)
                val attributeEqualsSign = HttpStrings.delimiterOffset(setCookie, '=', pos, attributePairEnd)
                val attributeName = HttpStrings.trimSubstring(pos, attributeEqualsSign, setCookie)
                // An attribute with no '=', such as "Secure", gets an empty value.
                val attributeValue = if (attributeEqualsSign < attributePairEnd) {
                    HttpStrings.trimSubstring(attributeEqualsSign + 1, attributePairEnd, setCookie)
                } else {
                    ""
                }

                if (attributeName.equals("expires", ignoreCase = true)) {
                    try {
                        // A date that fails to parse throws IllegalArgumentException, which leaves
                        // expiresAt and persistent unchanged.
                        expiresAt = parseCookieDate(attributeValue.length, attributeValue)
                        persistent = true
                    } catch (e: IllegalArgumentException) {
                        // Unparseable attributes are skipped.
                    }
                } else if (attributeName.equals("max-age", ignoreCase = true)) {
                    try {
                        deltaSeconds = attributeValue.toLong()
                        // A Max-Age of zero or less becomes the expired marker, as with
                        // "Max-Age=0".
                        if (deltaSeconds <= 0L) {
                            deltaSeconds = Long.MIN_VALUE
                        }
                        persistent = true
                    } catch (e: NumberFormatException) {
                        try {
                            // Out-of-range integers are clamped instead of rejected
                            if (!Regex("-?\\d+").matches(attributeValue)) {
                                throw e
                            }
                            // For example, "Max-Age=99999999999999999999" overflows toLong but
                            // matches the digit pattern, so it becomes Long.MAX_VALUE; a
                            // non-numeric value is rethrown and caught as e2, so the attribute is
                            // skipped.
                            deltaSeconds = if (attributeValue.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                            persistent = true
                        } catch (e2: NumberFormatException) {
                            // Unparseable attributes are skipped.
                        }
                    }
                } else if (attributeName.equals("domain", ignoreCase = true)) {
                    try {
                        // A trailing dot is rejected and one leading dot is removed before
                        // canonicalization; if canonicalHost returns null, the attribute is
                        // skipped and the cookie stays host-only.
                        if (attributeValue.endsWith(".")) {
                            throw IllegalArgumentException("Failed requirement.")
                        }
                        val canonicalDomain = HostNames.canonicalHost(attributeValue.removePrefix("."))
                            ?: throw IllegalArgumentException()
                        domain = canonicalDomain
                        hostOnly = false
                    } catch (e: IllegalArgumentException) {
                        // Unparseable attributes are skipped.
                    }
                } else if (attributeName.equals("path", ignoreCase = true)) {
                    // Stored as given; a path that does not start with '/' is replaced by the
                    // default path further down.
                    path = attributeValue
                } else if (attributeName.equals("secure", ignoreCase = true)) {
                    secureOnly = true
                } else if (attributeName.equals("httponly", ignoreCase = true)) {
                    httpOnly = true
                } else if (attributeName.equals("samesite", ignoreCase = true)) {
                    sameSite = attributeValue
                }

                pos = attributePairEnd + 1
            }

            // Max-Age takes priority over Expires: once deltaSeconds is set, expiresAt is
            // recomputed from it, whatever order the attributes came in.
            if (deltaSeconds == Long.MIN_VALUE) {
                expiresAt = Long.MIN_VALUE
            } else if (deltaSeconds != -1L) {
                // Values above this bound would overflow when multiplied by 1000, so they go
                // straight to Long.MAX_VALUE; a sum that wraps below currentTimeMillis or passes
                // the default maximum is clamped to that maximum. For example, now = 1000 with
                // Max-Age = 60 gives 61000.
                val deltaMilliseconds = if (deltaSeconds <= 9223372036854775L) deltaSeconds * 1000 else Long.MAX_VALUE
                val candidate = currentTimeMillis + deltaMilliseconds
                expiresAt = if (candidate >= currentTimeMillis && candidate <= 253402300799999L) candidate else 253402300799999L
            }

            val urlHost = url.host
            // Without a Domain attribute, the cookie belongs to exactly the request host.
            if (domain == null) {
                domain = urlHost
            } else if (urlHost != domain) {
                if (!urlHost.endsWith(domain) || urlHost[urlHost.length - domain.length - 1] != '.') {
                    return null
                }
                if (HostNames.IP_ADDRESS.matches(urlHost)) {
                    return null
                }
            }

            // For a bare public suffix such as "com", getEffectiveTldPlusOne returns null and the
            // cookie is dropped; a domain equal in length to the host, which is the exact match,
            // skips this check.
            if (urlHost.length != domain.length && PublicSuffixDatabase.get().getEffectiveTldPlusOne(domain) == null) {
                return null
            }

            // The default path is the URL's encoded path up to, but not including, its last slash:
            // "/a/b/c" gives "/a/b", while "/x" or "/" gives "/".
            if (path == null || !path.startsWith("/")) {
                var defaultPath = "/"
                val encodedPath = url.encodedPath
                val lastSlash = encodedPath.lastIndexOf('/')
                if (lastSlash != 0) {
                    defaultPath = encodedPath.substring(0, lastSlash)
                }
                path = defaultPath
            }

            return Cookie(cookieName, cookieValue, expiresAt, domain, path, secureOnly, httpOnly, persistent, hostOnly, sameSite)
        }
        /**
         * Reads date tokens from value[0, length) in any order. Each token is tried as a time, a
         * day of month, a month and a year, in that priority, and each field keeps the first token
         * that fits; later tokens of a kind already filled are ignored. Any missing or
         * out-of-range field throws IllegalArgumentException, which parse catches.
         */
        fun parseCookieDate(length: Int, value: String): Long {
            var year = -1
            var month = -1
            var dayOfMonth = -1
            var hour = -1
            var minute = -1
            var second = -1

            // position starts at the first token character; each pass finds the token end from
            // position + 1, then skips delimiters to reach the next token start.
            var position = findTokenEnd(0, length, false, value);
            val timeMatcher = Cookie.TIME_PATTERN.matcher(value);
            while (position < length) {
                val tokenEnd = findTokenEnd(position + 1, length, true, value)
                // One matcher is reused over the token's region, and usePattern switches the
                // pattern for each attempt.
                var matcher = timeMatcher.region(position, tokenEnd)
                if (hour == -1 && matcher.usePattern(Cookie.TIME_PATTERN).matches()) {
                    hour = matcher.group(1).toInt();
                    minute = matcher.group(2).toInt();
                    second = matcher.group(3).toInt();
                } else if (dayOfMonth == -1 && matcher.usePattern(Cookie.DAY_OF_MONTH_PATTERN).matches()) {
                    dayOfMonth = matcher.group(1).toInt();
                } else {
                    if (month == -1 && matcher.usePattern(Cookie.MONTH_PATTERN).matches()) {
                        val monthString = matcher.group(1).lowercase(Locale.US)
                        val monthPattern = Cookie.MONTH_PATTERN.pattern()
                        // The month number is the position of the lowercased name within the month
                        // pattern's source text, divided by 4, so it depends on how that text is
                        // laid out.
                        month = (monthPattern.indexOf(monthString) / 4).toInt();
                    } else if (year == -1 && matcher.usePattern(Cookie.YEAR_PATTERN).matches()) {
                        year = matcher.group(1).toInt();
                    }
                }
                position = findTokenEnd(tokenEnd + 1, length, false, value);
            }
            // Two-digit years are expanded: 70..99 become 1970..1999 and 0..69 become 2000..2069,
            // so 21 becomes 2021.
            if (year in 70..99) {
                year += 1900;
            }
            if (year in 0..69) {
                year += 2000;
            }
            // Years below 1601 are rejected, including the -1 that remains when no year token was
            // found.
            if(year < 1601) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if(month == -1) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if(dayOfMonth !in 1..31) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if(hour !in 0..23) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if(minute !in 0..59) {
                throw IllegalArgumentException("Failed requirement.")
            }
            if(second !in 0..59) {
                throw IllegalArgumentException("Failed requirement.")
            }

            // The calendar is set to UTC and made non-lenient, so an impossible date such as day
            // 31 in a 30-day month makes timeInMillis throw IllegalArgumentException instead of
            // rolling over. The month is lowered by one because Calendar months start at zero, and
            // milliseconds are set to zero.
            return  GregorianCalendar(UTC).apply {
                isLenient = false
                set(1, year)
                set(2, month - 1)
                set(5, dayOfMonth)
                set(11, hour)
                set(12, minute)
                set(13, second)
                set(14, 0)
            }.timeInMillis;
        }
        @Synchronized
        fun persistEvent(
            accessTokenAppIdPair: AccessTokenAppIdPair,
            app_events: CouponsInfoGetUseCase
        ) {
            if (ClassLoadGuard.isDisabled(AppHelpers::class.java)) {
                return
            }
            try {
                val persistedEvents = BundleFactory.persistedEvents()
                persistedEvents.addEvents(accessTokenAppIdPair, app_events.events())
                BundleFactory.savePersistedEvents(persistedEvents)
            } catch (e: Throwable) {
                ClassLoadGuard.handleThrowable(AppHelpers::class.java, e)
            }
        }
        /**
         * Performs the same load, append and save as persistEvent, but for every key in
         * eventsToPersist, and saves once at the end. A key that maps to null makes checkNotNull
         * throw, so nothing is saved and the error goes to ClassLoadGuard.
         */
        @Synchronized
        fun persistEvents(eventsToPersist: KeyCallback) {
            if (ClassLoadGuard.isDisabled(AppHelpers::class.java)) {
                return
            }

            try {
                val result = BundleFactory.persistedEvents()
                for (accessTokenAppId in eventsToPersist.keys()) {
                    val events = checkNotNull(eventsToPersist.get(accessTokenAppId))
                    result.addEvents(accessTokenAppId, events.events())
                }
                BundleFactory.savePersistedEvents(result)
            } catch (e: Throwable) {
                ClassLoadGuard.handleThrowable(AppHelpers::class.java, e)
            }
        }
        /**
         * A status of 2 shows a sheet whose callback runs through CallbackDispatcher with the
         * given flag and onDismiss; null or any other status calls onDismiss at once.
         */
        fun handleResult(fragment: Fragment, status: Int?, canceledOnTouchOutside: Boolean?, onDismiss: () -> Unit) {
            if (status != null && status == 2) {
                DialogHelper.showSheet(fragment, false, false, { CallbackDispatcher(26, canceledOnTouchOutside, onDismiss).invoke(it) }, 7)
            } else {
                onDismiss.invoke()
            }
        }
        /**
         * Does nothing when there is no current session. A session with completed status drops its
         * cached canvas, empties BitmapCache, requests garbage collection and opens the canvas.
         * Otherwise, when a customization list exists, that list, the product name and the variant
         * images go into a "customize" bundle for torviTraFragment; with no list, nothing happens.
         */
        fun openCanvasOrCustomize(fragment: HiltFragmentBase) {
            if (SessionHolder.instance == null) {
                SessionHolder.instance = SessionHolder(1)
            }
            val instance = SessionHolder.instance!!
            val session = instance.session()
            if (session != null) {
                if (session.hasCompletedStatus()) {
                    session.cachedCanvas = null
                    try {
                        try {
                            // Eviction runs under BitmapCache.lock, so it cannot overlap any other
                            // block synchronized on that same lock.
                            synchronized(BitmapCache.lock) {
                                BitmapCache.cache.evictAll()
                            }
                            // System.gc and runFinalization are only requests; the memory may not
                            // be freed before the canvas opens.
                            System.gc()
                            System.runFinalization()
                            System.gc()
                        } catch (e: Exception) {
                            // An exception here is reported, and the canvas still opens
                            // afterwards.
                            ErrorReporter.instance().report(e)
                        }
                    } catch (t: Throwable) {
                        // The canvas is opened even when freeing memory fails.
                    }
                    openCanvas(fragment)
                    return
                }

                session.customizationList?.let { values ->
                    val productName = session.productName ?: ""
                    // A missing variant gives an empty image list, just as a missing product name
                    // gives an empty string.
                    val variant = session.variantModel
                    val images = variant?.images ?: emptyList()
                    val fromDetailArgs = FromDetail(values, productName, images)

                    val bundle = Bundle().apply {
                        // How the args are stored depends on what CustomizeArgs implements, with
                        // Parcelable checked before Serializable; if it implements neither,
                        // UnsupportedOperationException is thrown and no navigation happens.
                        if (Parcelable::class.java.isAssignableFrom(CustomizeArgs::class.java)) {
                            this@apply.putParcelable("customize", fromDetailArgs)
                        } else if (Serializable::class.java.isAssignableFrom(CustomizeArgs::class.java)) {
                            this@apply.putSerializable("customize", fromDetailArgs as Serializable)
                        } else {
                            throw UnsupportedOperationException(CustomizeArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    }

                    navigate(fragment, CidminaFile(R.id.torviTraFragment, bundle))
                }
            }
        }
        /**
         * Requires a current session whose variant and canvas are both non-null; otherwise one of
         * the !! operators throws NullPointerException.
         */
        private fun openCanvas(fragment: HiltFragmentBase) {
            if (SessionHolder.instance == null) {
                SessionHolder.instance = SessionHolder(1)
            }
            val variant = SessionHolder.instance!!.session()?.variantModel
            val bundle = CanvasFragment.newArgs(variant!!.canvas!!)
            navigate(fragment, CidminaFile(R.id.canvasFragment, bundle))
        }
        /**
         * Copies the id, image and quantity of each model into an Item, keeping the order, into an
         * ArrayList sized to the input.
         */
        fun toProductItems(additionalProducts: List<AdditionalProductModel>): ArrayList<Item> {
            return additionalProducts.map { current -> current.run { Item(id, image, quantity) } }
                .toCollection(ArrayList(additionalProducts.size))
        }
        /**
         * Writes a presence marker before the object: 1 followed by its contents, or 0 alone for
         * null, so a reader must read the int first. The object is written with flags 0.
         */
        fun writeNullableParcelable(dest: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                dest.writeInt(1)
                parcelable.writeToParcel(dest, 0)
            } else {
                dest.writeInt(0)
            }
        }
        /**
         * Returns a unchanged when it equals b. Otherwise it collects the strings from each
         * non-empty input's "services" array into a set, dropping duplicates, and writes them as
         * {"services":[...]} in HashSet iteration order rather than input order; if the set ends
         * up empty it returns "". For example, ["x","y"] and ["y","z"] give x, y and z once each.
         * Malformed JSON or a missing "services" array throws JSONException.
         */
        @Throws(JSONException::class)
        fun mergeServices(a: String, b: String?): String {
            if (a != b) {
                val set: HashSet<String?> = HashSet()
                var jsonObject: JSONObject
                var jsonArray: JSONArray
                var i: Int
                if (!TextUtils.isEmpty(a)) {
                    jsonObject = JSONObject(a)
                    jsonArray = jsonObject.getJSONArray("services")
                    i = 0
                    while (i < jsonArray.length()) {
                        set.add(jsonArray.getString(i))
                        i++
                    }
                }
                if (!TextUtils.isEmpty(b)) {
                    jsonObject = JSONObject(b)
                    jsonArray = jsonObject.getJSONArray("services")
                    i = 0
                    while (i < jsonArray.length()) {
                        set.add(jsonArray.getString(i))
                        i++
                    }
                }
                if (set.isEmpty()) {
                    return ""
                }
                val merged = JSONObject()
                val services = JSONArray()
                val iterator: Iterator<*> = set.iterator()
                while (iterator.hasNext()) {
                    val s = iterator.next() as String
                    services.put(s)
                }
                merged.put("services", services)
                return merged.toString()
            } else {
                return a
            }
        }
        /**
         * Builds the reflective caller for a property's getter, when isGetter is true, or its
         * setter. A signature matching kotlin.reflect.jvm.internal.D.a gets UnitCaller without any
         * lookup. Otherwise the descriptor is mapped to one of four signature kinds, each
         * resolving a JVM method or field; results from the MappedPropertySignature branch return
         * directly, and all other branches pass through RectUtils.wrapCaller.
         */
        fun createPropertyCaller(propertyImpl: PropertyImpl, isGetter: Boolean): ReflectCaller {
            if (kotlin.reflect.jvm.internal.D.a.matches(propertyImpl.data().signature)) {
                return UnitCaller.INSTANCE
            }

            val caller: ReflectCaller = when (val signature = SignatureMapper.mapPropertySignature(propertyImpl.data().descriptor())) {
                is KotlinPropertySignature -> {
                    val nameResolver = signature.nameResolver
                    val propertySignature: JvmPropertySignature = signature.proto

                    // When no getter or setter is recorded, the result is null, which sends the
                    // lookup to the inline-class or field path below.
                    val methodSignature: JvmMethodSignature? = if (isGetter) {
                        if (propertySignature.hasGetter()) {
                            propertySignature.getter
                        } else {
                            null
                        }
                    } else if (propertySignature.hasSetter()) {
                        propertySignature.setter
                    } else {
                        null
                    }

                    // The accessor's name and descriptor are resolved through nameResolver before
                    // container.x looks up the method.
                    val method = methodSignature?.let { propertyImpl.data().container.x(nameResolver.getString(it.name), nameResolver.getString(it.desc)) }

                    if (method == null) {
                        // An internal underlying property of an inline class is read through a
                        // method found on that inline class; if no inline class is found,
                        // KotlinReflectionInternalError is thrown.
                        if (InlineClassSupport.isInline(propertyImpl.data().descriptor()) && propertyImpl.data().descriptor().getVisibility() == DescriptorVisibilities.INTERNAL) {
                            val klass: Class<*> =
                                RectUtils.findInlineClass(propertyImpl.data().descriptor().getContainingDeclaration())
                                    ?: throw KotlinReflectionInternalError("Underlying property of inline class " + propertyImpl.data() + " should have a field")
                            val inlineMethod =
                                RectUtils.findInlineMethod(klass, propertyImpl.data().descriptor());
                            if (propertyImpl.isBound()) BoundInlineGetter(
                                inlineMethod,
                                getBoundReceiver(propertyImpl)
                            ) else InlineGetter(
                                inlineMethod,
                                listOf(inlineMethod.declaringClass)
                            )
                        } else {
                            // Otherwise a backing Java field is required; without one, no accessor
                            // is usable and KotlinReflectionInternalError is thrown.
                            val field: Field =
                                (propertyImpl.data().javaField.value as Field?)
                                    ?: throw KotlinReflectionInternalError("No accessors or field is found for property " + propertyImpl.data())
                            createFieldCaller(propertyImpl, isGetter, field)
                        }
                    } else {
                        // A non-static method gets a BoundMethodCaller with the bound receiver, or
                        // a plain MethodCaller when unbound; static methods are split by whether
                        // the property carries the JvmStatic annotation.
                        if (!Modifier.isStatic(method.modifiers)) {
                            if (propertyImpl.isBound()) BoundMethodCaller(
                                method,
                                getBoundReceiver(propertyImpl)
                            ) else MethodCaller(method)
                        } else if (propertyImpl.data().descriptor().annotations.hasAnnotation(JvmNames.JVM_STATIC)) {
                            if (propertyImpl.isBound()) StaticMethodCaller(
                                method,
                                false,
                                4
                            ) else MethodCaller(4, 1, method, true)
                        } else {
                            if (propertyImpl.isBound()) BoundStaticMethodCaller(
                                method,
                                false,
                                getBoundReceiver(propertyImpl)
                            ) else MethodCaller(6, 2, method, false)
                        }
                    }
                }

                is JavaFieldSignature -> {
                    createFieldCaller(propertyImpl, isGetter, signature.field)
                }

                is JavaMethodPropertySignature -> {
                    // A Java method property uses its getter, or its setter when one exists;
                    // asking for a missing setter throws.
                    val javaMethod = when {
                        isGetter -> signature.getter
                        else -> signature.setter ?: throw KotlinReflectionInternalError("No source found for setter of Java method property: " + signature.getter)
                    }
                    if (propertyImpl.isBound()) BoundMethodCaller(
                        javaMethod,
                        getBoundReceiver(propertyImpl)
                    ) else MethodCaller(javaMethod)
                }

                is MappedPropertySignature -> {
                    val accessor = when {
                        isGetter -> signature.getter
                        else -> signature.setter ?: throw KotlinReflectionInternalError("No setter found for property " + propertyImpl.data())
                    }

                    // The mapped accessor is looked up on the container by name and descriptor,
                    // and a failed lookup throws.
                    val method = propertyImpl.data().container.x(
                        accessor.signature.name,
                        accessor.signature.desc
                    ) ?: throw KotlinReflectionInternalError("No accessor found for property " + propertyImpl.data())

                    Modifier.isStatic(method.modifiers)
                    if (propertyImpl.isBound()) {
                        return BoundMethodCaller(method, getBoundReceiver(propertyImpl))
                    } else {
                        return MethodCaller(method)
                    }
                }

                else -> throw NoWhenBranchMatchedException()
            }

            // The wrapper is built from the property descriptor with false as its last argument.
            return RectUtils.wrapCaller(caller, propertyImpl.descriptor(), false)
        }
        /**
         * Maps java.util.logging levels to Android priorities: levels above INFO, such as WARNING
         * and SEVERE, give WARN, INFO gives INFO, and anything lower, such as CONFIG or FINE,
         * gives DEBUG.
         */
        fun toLogPriority(record: LogRecord): Int {
            return when {
                record.level.intValue() > Level.INFO.intValue() -> Log.WARN
                record.level.intValue() == Level.INFO.intValue() -> Log.INFO
                else -> Log.DEBUG
            }
        }
        /**
         * The header is left-justified in a 22-character field so messages line up, and longer
         * headers are not cut. The line is output only if the logger is enabled for FINE.
         */
        fun logFine(logger: Logger, entry: LogEntry, target: LogTarget, header: String) {
            return logger.fine("${target.tag} ${"%-22s".format(header)}: ${entry.message}")
        }
        /**
         * Produces one AlertModel per message, in the same order, with the type converted by
         * AlertType.fromValue and an empty list.
         */
        fun toCartItems(alertMessages: List<AlertMessage>): ArrayList<AlertModel> {
            val result = ArrayList<AlertModel>(alertMessages.size)
            for (alertMessage in alertMessages) {
                result.add(
                    AlertModel(alertMessage.text, AlertType.fromValue(alertMessage.alertType), emptyList())
                )
            }
            return result
        }
        /**
         * Produces lower-case hex with two digits per byte: masking with 0xFF turns byte -1 into
         * "ff", and the single digit of 0x0A is padded to "0a". Null or empty input gives "".
         */
        fun bytesToHex(input: ByteArray?): String {
            if (input == null || input.isEmpty()) {
                return ""
            }
            val output = StringBuilder()
            for (i in input.indices) {
                val temp = Integer.toHexString(input[i].toInt() and 0xFF)
                if (temp.length == 1) {
                    output.append('0')
                }
                output.append(temp)
            }
            return output.toString()
        }
        /**
         * Picks a field accessor. The static branch is entered when the owner is not class-like,
         * or when the owner's container is an interface or annotation class and the property was
         * not moved from an interface companion. Inside that branch, a static field gets a getter
         * or setter caller that depends on JvmStatic, while a non-static field falls through.
         * Every other case builds a reader or writer around the bound receiver when the property
         * is bound, or uses the unbound form otherwise. Setters also receive the isNotNullable
         * result.
         */
        fun createFieldCaller(propertyImpl: PropertyImpl, isGetter: Boolean, field: Field): FieldAccessor {
            val propertyDescriptor = propertyImpl.data().descriptor()
            val owner = propertyDescriptor.getContainingDeclaration()
            if (
                !ClassKindSupport.isClassLike(owner)
                || !(
                    (
                        !ClassKindSupport.isKind(owner.getContainingDeclaration(), ClassKind.INTERFACE)
                        && !ClassKindSupport.isKind(owner.getContainingDeclaration(), ClassKind.ANNOTATION_CLASS)
                    )
                    || (
                        propertyDescriptor is DeserializedPropertyDescriptor
                        && JvmProtoBufUtil.isMovedFromInterfaceCompanion(propertyDescriptor.proto)
                    )
                )
            ) {
                if (Modifier.isStatic(field.modifiers)) {
                    if (propertyImpl.data().descriptor().annotations.hasAnnotation(JvmNames.JVM_STATIC)) {
                        return if (isGetter) {
                            if (propertyImpl.isBound()) {
                                BoundJvmStaticFieldGetter(field, false)
                            } else {
                                StaticFieldCaller(field, true, 1)
                            }
                        } else if (propertyImpl.isBound()) {
                            BoundFieldCaller(field, isNotNullable(propertyImpl), false)
                        } else {
                            InstanceFieldCaller(field, isNotNullable(propertyImpl), true, 1)
                        }
                    } else if (isGetter) {
                        return StaticFieldCaller(field, false, 2)
                    } else {
                        return InstanceFieldCaller(field, isNotNullable(propertyImpl), false, 2)
                    }
                }
            }
            return if (isGetter) {
                if(propertyImpl.isBound()) BoundFieldReader(field, getBoundReceiver(propertyImpl)) else StaticFieldCaller(field, true, 0)
            } else {
                if(propertyImpl.isBound()) {
                    BoundFieldWriter(field, isNotNullable(propertyImpl), getBoundReceiver(propertyImpl))
                } else {
                    InstanceFieldCaller(field, isNotNullable(propertyImpl), true, 0)
                }
            }
        }
        /**
         * True when TypeUtils reports that the property's declared type is not nullable.
         */
        fun isNotNullable(propertyImpl: PropertyImpl): Boolean {
            return !TypeUtils.isNullableType(propertyImpl.data().descriptor().getType())
        }
        /**
         * Wraps the platform connection in an RxInputConnection whose callbacks go through an
         * RxCallbackAdapter bound to the view.
         */
        fun createInputConnection(
            view: AppCompatEditText,
            superConnection: InputConnection?,
            editorInfo: EditorInfo,
        ): RxInputConnection {
            return RxInputConnection(
                superConnection,
                RxCallbackAdapter(0, view)
            )
        }
        /**
         * Scans value from pos up to limit and returns the first index holding a character of the
         * wanted kind, or limit if none is found. Token characters are digits, ASCII letters, ':',
         * control characters other than tab, and characters from DEL upward; with spaceDelimited
         * false it finds the next token start, and with true the next delimiter. For "  12:00",
         * starting at 0 with false gives 2, and starting at 3 with true gives 7.
         */
        fun findTokenEnd(pos: Int, limit: Int, spaceDelimited: Boolean, value: String): Int {
            for (i in pos until limit) {
                val c = value[i]
                val found = (c < ' ' && c != '\t' || c >= '\u007f' || c in '0'..'9'
                        || c in 'a'..'z' || c in 'A'..'Z' || c == ':')
                if (found == !spaceDelimited) return i
            }
            return limit
        }
        /**
         * Rebuilds a ParcelModel from marshalled bytes; setDataPosition(0) rewinds the parcel so
         * the creator reads from the first byte, and the parcel is recycled once the object is
         * built.
         */
        fun unmarshall(bytes: ByteArray, creator: Parcelable.Creator<*>): ParcelModel {
            Checks.checkNotNull(creator)
            val parcel = Parcel.obtain()
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val parcelModel = creator.createFromParcel(parcel) as ParcelModel

            parcel.recycle()

            return parcelModel
        }
        /**
         * Formats a nanosecond count as seconds, milliseconds or microseconds, rounding half away
         * from zero, right-aligned in 6 characters; seconds get a trailing space so they match the
         * two-character units. For example, 999_499 gives "999 µs", 999_500 gives "  1 ms",
         * 2_500_000_000 gives "  3 s " and -1_500 gives " -2 µs".
         */
        fun formatDuration(d: Long): String {
            return "%6s".format(
                when {
                    d <= -999_500_000 -> "${(d - 500_000_000) / 1_000_000_000} s "
                    d <= -999_500 -> "${(d - 500_000) / 1_000_000} ms"
                    d <= 0 -> "${(d - 500) / 1_000} \u00B5s"
                    d < 999_500 -> "${(d + 500) / 1_000} \u00B5s"
                    d < 999_500_000 -> "${(d + 500_000) / 1_000_000} ms"
                    else -> "${(d + 500_000_000) / 1_000_000_000} s "
                }
            )
        }
        /**
         * Reads the raw bound receiver through RectUtils.readBoundReceiver, using the property
         * descriptor.
         */
        fun getBoundReceiver(propertyImpl: PropertyImpl): Any? {
            return RectUtils.readBoundReceiver(propertyImpl.data().rawBoundReceiver, propertyImpl.data().descriptor())
        }
    }
}
