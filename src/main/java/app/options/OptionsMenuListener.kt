package app.options

/**
 * Listens to an options menu of a screen (the collection detail's options menu binder holds one).
 */
interface OptionsMenuListener
