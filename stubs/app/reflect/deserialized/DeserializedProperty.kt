// Stand-in name for kotlin-reflect's DeserializedPropertyDescriptor (a property read from class
// metadata), as the app's copy of its caller factory names it.
package app.reflect.deserialized

typealias DeserializedProperty = kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedPropertyDescriptor
