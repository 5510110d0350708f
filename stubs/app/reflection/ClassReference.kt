// Stand-in for the serialization library's renamed internal class reference: a Kotlin class.
package app.reflection

typealias ClassReference = kotlin.reflect.KClass<*>
