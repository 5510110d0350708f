/*
 * One class serves several unrelated interfaces, and the constructor's kind value picks the branch
 * that apply, b and d take, while a and ah ignore it. In apply, kind 1 rebuilds a ty.B from a
 * Bundle and kind 2 flattens a ty.B into a Bundle. These two are inverses that share the ty.B and
 * ty.D key constants, so any key written by one must be read with the same type by the other. Any
 * other kind reads a time from app.adapters.A. b returns a new one-element array of N chosen by
 * kind, and d calls one of five methods on T.
 */
package app.compat

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.SystemClock
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import com.google.common.collect.ImmutableList
import java.io.ByteArrayOutputStream
import java.time.Clock
import java.util.Objects
import java.util.Optional
import player.watchdog.AD
import uk.V
import ut.N
import ut.Q
import wa.Z
import app.util3.T
import app.util3.U
import productdetail.ui.AE

public class CompatDispatcher(
    private val kind: Int
) : Q, lo.D, U, app.rx2.B, kl.C {

    /**
     * Always yields kind 15, which no when here matches explicitly, so apply, b and d all take
     * their default branches.
     */
    public constructor(q: x3.Q?) : this(15)

    override fun a(
        p0: Any, p1: Any, p2: Any, p3: Any, p4: Any,
        p5: Any, p6: Any, p7: Any, p8: Any, p9: Any
    ): Any {
        // p0 contributes only its b field and every other argument is cast straight through, so a
        // wrongly typed argument throws ClassCastException before AE is built.
        val source = p0 as app.filter.K.B
        return AE(
            source.b,
            p1 as Optional<*>,
            p2 as Optional<*>,
            p3 as List<*>,
            p4 as Optional<*>,
            p5 as Optional<*>,
            p6 as List<*>,
            p7 as List<*>,
            p8 as List<*>,
            p9 as Optional<*>
        )
    }

    override fun ah(task: kl.G) {
        // Only a non-null result of h() is passed on to c on the object from lp.D.a(); a null
        // result makes no further call.
        val e = task.h()
        if (e != null) {
            lp.D.a().c(e)
        }
    }

    override fun apply(o: Any?): Any? {
        when (kind) {
            1 -> {
                // Each field falls back to a default when its key is absent, so a Bundle written
                // by kind 2 restores the cue, and a partial Bundle still yields one.
                val bundle = o as Bundle
                var text: CharSequence? = bundle.getCharSequence(ty.B.s)
                if (text != null) {
                    val spanBundles = bundle.getParcelableArrayList<Bundle>(ty.B.t)
                    if (spanBundles != null) {
                        // The text is wrapped in a SpannableString so setSpan has a mutable
                        // target; spans are rebuilt only when text exists.
                        val spannable = SpannableString.valueOf(text)
                        text = spannable
                        for (spanBundle in spanBundles) {
                            val start = spanBundle.getInt(ty.D.a)
                            val end = spanBundle.getInt(ty.D.b)
                            val flags = spanBundle.getInt(ty.D.c)
                            // spanType is -1 when absent, which matches no branch below, so that
                            // entry is skipped, as is any other unknown type.
                            val spanType = spanBundle.getInt(ty.D.d, -1)
                            val spanData = spanBundle.getBundle(ty.D.e)
                            when (spanType) {
                                // Types 1, 2 and 4 need their data Bundle; if it is missing, the
                                // !! throws NullPointerException and the whole decode fails. Type
                                // 3 needs no data.
                                1 -> spannable.setSpan(
                                    ty.G(Objects.requireNonNull(spanData!!.getString(ty.G.c)), spanData.getInt(ty.G.d)),
                                    start, end, flags
                                )
                                2 -> spannable.setSpan(
                                    ty.H(spanData!!.getInt(ty.H.d), spanData.getInt(ty.H.e), spanData.getInt(ty.H.f)),
                                    start, end, flags
                                )
                                3 -> spannable.setSpan(ty.E(), start, end, flags)
                                4 -> spannable.setSpan(
                                    ty.I(Objects.requireNonNull(spanData!!.getString(ty.I.b))),
                                    start, end, flags
                                )
                            }
                        }
                    }
                }
                // getSerializable gives null for an absent key, and the nullable cast keeps it
                // null.
                val alignment = bundle.getSerializable(ty.B.u) as Layout.Alignment?
                val alignment1 = bundle.getSerializable(ty.B.v) as Layout.Alignment?
                var bitmap = bundle.getParcelable<Bitmap>(ty.B.w)
                // A bitmap entry takes the place of the text
                if (bitmap == null) {
                    // Encoding never writes the w key, so cues written by kind 2 come back through
                    // this byte-array branch. If decodeByteArray cannot decode the bytes it
                    // returns null, yet text is still cleared.
                    val bytes = bundle.getByteArray(ty.B.x)
                    if (bytes != null) {
                        bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        text = null
                    }
                } else {
                    text = null
                }
                val yValue: Float
                val zValue: Int
                // y and z are read as a pair: if either key is missing, both get their defaults,
                // -3.4028235E38f and Int.MIN_VALUE, so one is never set without the other.
                if (bundle.containsKey(ty.B.y) && bundle.containsKey(ty.B.z)) {
                    yValue = bundle.getFloat(ty.B.y)
                    zValue = bundle.getInt(ty.B.z)
                } else {
                    yValue = -3.4028235E38f
                    zValue = Int.MIN_VALUE
                }
                val aaValue = if (bundle.containsKey(ty.B.aa)) bundle.getInt(ty.B.aa) else Int.MIN_VALUE
                val abValue = if (bundle.containsKey(ty.B.ab)) bundle.getFloat(ty.B.ab) else -3.4028235E38f
                val acValue = if (bundle.containsKey(ty.B.ac)) bundle.getInt(ty.B.ac) else Int.MIN_VALUE
                val aeValue: Float
                val adValue: Int
                // ae and ad follow the same all-or-nothing pairing as y and z.
                if (bundle.containsKey(ty.B.ae) && bundle.containsKey(ty.B.ad)) {
                    aeValue = bundle.getFloat(ty.B.ae)
                    adValue = bundle.getInt(ty.B.ad)
                } else {
                    aeValue = -3.4028235E38f
                    adValue = Int.MIN_VALUE
                }
                val afValue = if (bundle.containsKey(ty.B.af)) bundle.getFloat(ty.B.af) else -3.4028235E38f
                val agValue = if (bundle.containsKey(ty.B.ag)) bundle.getFloat(ty.B.ag) else -3.4028235E38f
                val ahValue: Int
                val hasAhValue: Boolean
                if (bundle.containsKey(ty.B.ah)) {
                    ahValue = bundle.getInt(ty.B.ah)
                    hasAhValue = true
                } else {
                    ahValue = -16777216
                    hasAhValue = false
                }
                // ai can be true only if ah was present: ai=true without an ah key gives ai=false
                // and ah=-16777216.
                val aiValue = bundle.getBoolean(ty.B.ai, false) && hasAhValue
                val ajValue = if (bundle.containsKey(ty.B.aj)) bundle.getInt(ty.B.aj) else Int.MIN_VALUE
                // ak and al default to zero rather than to the minimum values used above.
                val akValue = if (bundle.containsKey(ty.B.ak)) bundle.getFloat(ty.B.ak) else 0.0f
                val alValue = if (bundle.containsKey(ty.B.al)) bundle.getInt(ty.B.al) else 0
                return ty.B(
                    text, alignment, alignment1, bitmap, yValue, zValue, aaValue, abValue, acValue, adValue,
                    aeValue, afValue, agValue, aiValue, ahValue, ajValue, akValue, alValue
                )
            }
            2 -> {
                // Every scalar field is written unconditionally, so decoding always finds the y/z
                // and ae/ad pairs and the ah key and takes the stored values, not the defaults.
                val cue = o as ty.B
                val bitmap = cue.d
                val bundle = Bundle()
                val text = cue.a
                if (text != null) {
                    bundle.putCharSequence(ty.B.s, text)
                    // Only ty.G, ty.H, ty.E and ty.I spans are carried, tagged 1 to 4 to match the
                    // decoder, and other span types are not stored. The list is stored only if it
                    // is non-empty, so the decoder finds no t key rather than an empty list.
                    if (text is Spanned) {
                        val list = ArrayList<Bundle>()
                        for (span in text.getSpans(0, text.length, ty.G::class.java)) {
                            val spanData = Bundle()
                            spanData.putString(ty.G.c, span.a)
                            spanData.putInt(ty.G.d, span.b)
                            list.add(ty.D.a(text, span, 1, spanData))
                        }
                        for (span in text.getSpans(0, text.length, ty.H::class.java)) {
                            val spanData = Bundle()
                            spanData.putInt(ty.H.d, span.a)
                            spanData.putInt(ty.H.e, span.b)
                            spanData.putInt(ty.H.f, span.c)
                            list.add(ty.D.a(text, span, 2, spanData))
                        }
                        for (span in text.getSpans(0, text.length, ty.E::class.java)) {
                            list.add(ty.D.a(text, span, 3, null))
                        }
                        for (span in text.getSpans(0, text.length, ty.I::class.java)) {
                            val spanData = Bundle()
                            spanData.putString(ty.I.b, span.a)
                            list.add(ty.D.a(text, span, 4, spanData))
                        }
                        if (!list.isEmpty()) {
                            bundle.putParcelableArrayList(ty.B.t, list)
                        }
                    }
                }
                // A null alignment is stored as null and read back as null by the decoder.
                bundle.putSerializable(ty.B.u, cue.b)
                bundle.putSerializable(ty.B.v, cue.c)
                bundle.putFloat(ty.B.y, cue.e)
                bundle.putInt(ty.B.z, cue.f)
                bundle.putInt(ty.B.aa, cue.g)
                bundle.putFloat(ty.B.ab, cue.h)
                bundle.putInt(ty.B.ac, cue.i)
                bundle.putInt(ty.B.ad, cue.n)
                bundle.putFloat(ty.B.ae, cue.o)
                bundle.putFloat(ty.B.af, cue.j)
                bundle.putFloat(ty.B.ag, cue.k)
                bundle.putBoolean(ty.B.ai, cue.l)
                bundle.putInt(ty.B.ah, cue.m)
                bundle.putInt(ty.B.aj, cue.p)
                bundle.putFloat(ty.B.ak, cue.q)
                bundle.putInt(ty.B.al, cue.r)
                // The bitmap is stored only as PNG bytes under x. The text written above is stored
                // as well, but the decoder drops it whenever it restores a bitmap.
                if (bitmap != null) {
                    val stream = ByteArrayOutputStream()
                    app.facebook.login.D.o(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream))
                    bundle.putByteArray(ty.B.x, stream.toByteArray())
                }
                return bundle
            }
            else -> {
                // Only the exact value -9223372036854775807 becomes 0; every other value,
                // including other negatives, is returned unchanged.
                val time = (o as app.adapters.A).b
                return if (time == -9223372036854775807L) 0L else time
            }
        }
    }

    /**
     * Each call builds new instances, so arrays are never shared between calls. Any kind without a
     * case, such as 1, 2 or 15, gets wb.D.
     */
    override fun b(): Array<N> {
        return when (kind) {
            0 -> arrayOf(CompatExtractor())
            4 -> arrayOf(wa.A())
            5 -> arrayOf(wa.C())
            6 -> arrayOf(wa.D())
            7 -> arrayOf(Z())
            8 -> {
                val ad = AD(0L)
                val list = ImmutableList.of<Any>()
                val v = V(list as Any)
                val cf = app.adapters.H.cf
                arrayOf(wa.AD(1, cf, ad, v))
            }
            else -> arrayOf(wb.D())
        }
    }

    /**
     * kind 15 from the secondary constructor ends in t.f(v).
     */
    override fun d(t: T, v: ww.V?, z: Boolean) {
        when (kind) {
            10 -> t.b(v)
            11 -> t.d(v)
            12 -> t.a(v)
            13 -> t.c(v)
            else -> t.f(v)
        }
    }

    public companion object {

        @JvmStatic
        public fun asBackCallback(o: Any?): OnBackInvokedCallback? {
            // null passes through as null; a non-null object of another type throws
            // ClassCastException. asBackDispatcher below behaves the same.
            return o as OnBackInvokedCallback?
        }

        @JvmStatic
        public fun asBackDispatcher(o: Any?): OnBackInvokedDispatcher? {
            return o as OnBackInvokedDispatcher?
        }

        @JvmStatic
        public fun currentNetworkClock(): Clock {
            // Time comes from the platform's network-time clock, not the device's settable wall
            // clock.
            return SystemClock.currentNetworkTimeClock()
        }
    }
}
