package app.orderdetail

/**
 * An action the order detail screen runs: ShowPhoneVerificationDialog or ShowReminderSheet.
 */
sealed interface OrderDetailAction
