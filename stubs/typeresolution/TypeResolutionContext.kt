// Stand-in for kotlin-reflect's type-resolution context: turns a type marker into a resolved type.
package typeresolution

import typemarkers.TypeMarker

interface TypeResolutionContext {
    fun asResolvedType(type: TypeMarker): Any?
}
