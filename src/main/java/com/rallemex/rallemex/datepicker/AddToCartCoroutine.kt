/*
 * Checks product availability for a request and, on success, copies the cart result and the chosen
 * date and time into the model's active order before calling onSuccess. On failure it emits an
 * error result instead. run() starts the use case and passes its returned handle to model.attach.
 * The callback forwards the constructor's values plus the result to handleAddToCart.
 * handleAddToCart sits in the companion object, so it can also be called directly with a result,
 * without run().
 */
package com.rallemex.rallemex.datepicker

import com.base.extensions.toDate
import com.base.extensions.toLocalDate
import com.rallemex.rallemex.datepicker.model.SpecialTime
import com.rallemex.rallemex.datepicker.model.TimeItemModel
import com.rallemex.corev2.extension.isNotNull
import com.seltavel.codex.models.ProductAddToCartModel
import com.seltavel.codex.models.ProductDetailSelectionRequest
import com.seltavel.codex.models.ProductSelectionViewModel
import unnamed.CoverPayload.CoverPayloadEditorHost
import unnamed.CoverPayloadWriter

class AddToCartCoroutine(
    private val model: DatePickerViewModel2,
    private val request: ProductDetailSelectionRequest,
    private val onSuccess: () -> Unit,
    private val emit: (DatePickerViewModel2.NextDateResult) -> Unit,
    private val selection: ProductSelectionViewModel,
    private val timeItem: TimeItemModel?,
    private val selected: Boolean
) {
    fun run() {
        // The handle returned by execute is passed to model.attach; handleAddToCart runs only when
        // the use case delivers its result to the callback.
        model.attach(
            model.productAvailableUseCase.execute(request) { result ->
                handleAddToCart(model, onSuccess, emit, selection, timeItem, selected, result)
            }
        )
    }

    companion object {
        fun handleAddToCart(
            model: DatePickerViewModel2,
            onSuccess: () -> Unit,
            emit: (DatePickerViewModel2.NextDateResult) -> Unit,
            selection: ProductSelectionViewModel,
            timeItem: TimeItemModel?,
            selected: Boolean,
            result: ProductAddToCartModel
        ) {
            if (result.success) {
                val editor: CoverPayloadEditorHost? = model.activeOrder
                // With no active order nothing is stored, but onSuccess still runs below.
                if (editor != null) {
                    // Each step re-reads editor.selectionModel, so a null at any single read skips
                    // only that one setter.
                    val session: ProductSelectionViewModel? = editor.selectionModel
                    session?.setCartModel(result)
                    val session2: ProductSelectionViewModel? = editor.selectionModel
                    session2?.setStartDate(selection.startDate)
                    val session3: ProductSelectionViewModel? = editor.selectionModel
                    session3?.setEndDate(selection.endDate)
                    val session4: ProductSelectionViewModel? = editor.selectionModel
                    // Stamps the update with the current wall-clock time in milliseconds.
                    session4?.setTimestamp(System.currentTimeMillis())

                    val writer: CoverPayloadWriter? = editor.payloadWriter
                    if (writer != null) {
                        // Requires model.selectedDate to hold a value whenever a payload writer
                        // exists; a null value throws here.
                        writer.setDate(model.selectedDate.value!!.toDate())
                    }
                    val writer2: CoverPayloadWriter? = editor.payloadWriter
                    if (writer2 != null) {
                        val sp: SpecialTime? = timeItem?.specialTime
                        // -1 is written when there is no time item or it has no special time. For
                        // example, a null timeItem gives hour -1, minute -1, time id -1 and null
                        // text.
                        writer2.setHourId(sp?.hourId ?: -1)
                    }
                    val writer3: CoverPayloadWriter? = editor.payloadWriter
                    if (writer3 != null) {
                        val sp: SpecialTime? = timeItem?.specialTime
                        writer3.setMinId(sp?.minId ?: -1)
                    }
                    val writer4: CoverPayloadWriter? = editor.payloadWriter
                    if (writer4 != null) {
                        writer4.setSelected(selected)
                    }
                    val writer5: CoverPayloadWriter? = editor.payloadWriter
                    if (writer5 != null) {
                        writer5.setText(timeItem?.text)
                    }
                    val writer6: CoverPayloadWriter? = editor.payloadWriter
                    if (writer6 != null) {
                        val tid: Int? = timeItem?.timeId
                        writer6.setTimeId(tid ?: -1)
                    }
                }
                onSuccess()
            } else {
                // A failed result that carries a date is emitted as NextAvailableError, with that
                // date converted to LocalDate. Without a date, the message and code are emitted as
                // RedirectError.
                val dateNotNull: Boolean = result.date.isNotNull()
                if (dateNotNull) {
                    emit(
                        DatePickerViewModel2.NextDateResult.NextAvailableError(
                            result.message, result.date!!.toLocalDate()
                        )
                    )
                } else {
                    emit(
                        DatePickerViewModel2.NextDateResult.RedirectError(
                            result.message, result.code
                        )
                    )
                }
            }
        }
    }
}
