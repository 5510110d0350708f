package lorvonix

/** A key and its value in a JSON object; [factory] is the pair it was derived from, if any. */
class JsonPair(val key: String, val value: Any?, val factory: Any? = null)
