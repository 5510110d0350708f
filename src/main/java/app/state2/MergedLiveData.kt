/*
 * d() returns initialValue while the source field is null, and otherwise the d() value of that
 * source. The overridden m rejects every call, so attachSource reaches the superclass m only
 * through superAddSource. It passes an ObserverAdapter built with 1 around a LambdaDispatcher
 * built with 19 and the holder.
 */
package app.state2

import androidx.lifecycle.AO
import androidx.lifecycle.AR
import androidx.lifecycle.AT

import app.camera.pipeline.DeviceInfo
import app.rx3.LambdaDispatcher

import observers.ObserverAdapter

/** Reports [initialValue] until a source is attached, then the value of that source. */
class MergedLiveData(@JvmField val initialValue: Any?) : AR() {
    @JvmField
    var source: AO? = null

    @JvmField
    val helper = DeviceInfo(12)

    @JvmField
    val cachedValue: Any? = initialValue

    override fun d(): Any? {
        val awBl = this.source
        return if (awBl == null) {
            initialValue
        } else {
            val sourceValue = awBl.d()
            sourceValue
        }
    }

    // Sources can only be attached through attachSource.
    override fun m(source: AO, observer: AT?) {
        throw UnsupportedOperationException()
    }

    private fun superAddSource(source: AO?, observer: AT?) {
        super.m(source, observer)
    }

    companion object {
        @JvmStatic
        fun attachSource(s: MergedLiveData, ao: AO?) {
            val merged = LambdaDispatcher(19, s)
            s.superAddSource(ao, ObserverAdapter(1, merged))
        }
    }
}
