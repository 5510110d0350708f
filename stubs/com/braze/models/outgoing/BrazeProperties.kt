// Stand-in for the Braze SDK's event properties (BrazeProperties): keeps the properties in
// memory; nothing is sent.
package com.braze.models.outgoing

class BrazeProperties {
    val properties: MutableMap<String, Any?> = LinkedHashMap()

    fun addProperty(key: String, value: Any?): BrazeProperties {
        properties[key] = value
        return this
    }
}
