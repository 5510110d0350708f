/*
 * Holds one clause registration of a select, together with its callbacks, block and a disposable
 * handle. applyResult forwards to onResult.merge3 and yields null without onResult. dispose
 * releases a NoOp handle by index, disposes a Disposable one, and ignores anything else.
 */
package app.select

import callbacks.Function32
import handles.Disposable
import kotlin.coroutines.jvm.internal.SuspendLambda
import uistate.DatePickerUiState
import util.NoOp

class SelectInstance(
    val select: kotlinx.coroutines.selects.B,
    val param: Any?,
    val onSelect: Function32,
    val onCancel: Function32?,
    clauseObject: DatePickerUiState,
    val block: SuspendLambda,
    val onResult: Function32?
) {
    val clauseObject: Any = clauseObject

    var handle: Any? = null

    /**
     * Stays -1 until something assigns it; the value is passed to NoOp.release in dispose.
     */
    var index = -1

    fun applyResult(select: kotlinx.coroutines.selects.B, value: Any?): Function32? {
        return onResult?.merge3(select, clauseObject, value) as Function32?
    }

    fun dispose() {
        when (val h = handle) {
            is NoOp -> h.release(index, select.a)
            is Disposable -> h.dispose()
        }
    }
}
