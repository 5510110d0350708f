package signal

/**
 * The value a trigger relay carries: it says only that something happened.
 */
object TriggerSignal
