package eventprops

/** Collects the properties of one analytics event. */
class EventPropertyBuilder {
    val properties = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?) {
        properties[key] = value
    }
}
