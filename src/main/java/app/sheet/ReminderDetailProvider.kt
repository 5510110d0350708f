/*
 * Works as a no-argument function over a ReminderDetailFragment. The submit path reads the form
 * inputs, the selected special-day type and the view model's selected date. It builds a
 * ReminderPostModel from them, then starts either an update request or a create request, and hands
 * the result to the view model's trackDisposable. The fragment's binding, adapter, args and view
 * model must all be ready before invoke runs.
 */
package app.sheet

import app.codec.StringUtils2
import app.model6.ReminderPostModel
import app.model6.ReminderPutModel
import app.ui3.intOrZero
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.ui.reminder.detail.ReminderDetailFragment
import com.rallemex.corev2.widget.CSTextInputEditText

// action 0 supplies the fragment arguments, any other action submits the reminder
class ReminderDetailProvider(val fragment: ReminderDetailFragment, val action: Int) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                return fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            else -> {
                val binding = fragment.binding
                val viewModel = fragment.viewModel

                val orderId = fragment.args.reminder?.idValue.intOrZero
                val nameSurname = binding.nameInput.text.toString()
                val phoneNumber = (binding.phoneInput.editText as CSTextInputEditText).text.toString()
                // The `!!` throws NullPointerException when no special-day type is selected, so
                // the user must pick a type before submitting.
                val specialDayName = fragment.specialDayNameAdapter.items.find { it.isSelected }!!
                val smsAndEmail = binding.sendSmsCheckBox.isChecked
                val isUpdate = fragment.args.isUpdate
                val orderToken = fragment.args.reminder?.orderProductToken
                // This throws IllegalStateException when the state is null or has no date yet.
                val formattedDate = viewModel.state.d()?.selectedDate ?: error("Date is not selected")

                // The day and month come from the selected date. orderProductToken is null when
                // the screen was opened without a reminder.
                val model = ReminderPostModel(
                        formattedDate.dayValue,
                        formattedDate.monthValue,
                        nameSurname,
                        phoneNumber,
                        smsAndEmail,
                        specialDayName.key,
                        "",
                        orderProductToken = orderToken
                )

                // An update wraps the same post model with the id of the reminder being edited.
                if (isUpdate) {
                    val putModel = ReminderPutModel(orderId, model)

                    viewModel.trackDisposable(viewModel.updateUseCase.fetch(putModel, ReminderCallback(viewModel, 0)))
                } else {
                    // ORDERS is chosen when the reminder has a non-blank order token or the screen
                    // came from an order. For example, token "x1" gives ORDERS, and a null token
                    // with isFromOrder false gives REMINDERS.
                    val type = if ((viewModel.args.reminder?.orderProductToken?.let { !StringUtils2.isBlank(it) } == true) || viewModel.args.isFromOrder)
                        ReminderPostUseCase.PageType.ORDERS
                    else
                        ReminderPostUseCase.PageType.REMINDERS
                    val params = ReminderPostUseCase.Params(model, type)

                    viewModel.trackDisposable(viewModel.reminderPostUseCase.fetch(params, ReminderCallback(viewModel, 2)))
                }
                // The submit path returns Unit so both branches satisfy the Any return type.
                return Unit
            }
        }
    }
}
