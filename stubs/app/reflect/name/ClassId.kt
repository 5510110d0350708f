// Stand-in name for kotlin-reflect's ClassId (a class's package and relative name), as the app's
// copy of its class finder names it.
package app.reflect.name

typealias ClassId = kotlin.reflect.jvm.internal.impl.name.ClassId
