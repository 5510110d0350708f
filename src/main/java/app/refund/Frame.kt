package app.refund

/**
 * A one-off event of the cancellation and refund screen (a warning to show, a link or camera to
 * open, an SMS verification to ask for), sent on CancellationRefundViewModel.events.
 */
interface Frame
