package thanks

/**
 * An action that the thanks screen's view model asks its fragment to carry out (OnCardMessage,
 * ShowReminderSheet).
 */
interface SelectionMapper
