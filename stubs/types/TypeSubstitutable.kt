// Stand-in for kotlin-reflect's type parameter that resolves in a context.
package types

import typeresolution.TypeResolutionContext

interface TypeSubstitutable {
    fun resolve(context: TypeResolutionContext): Any?
}
