// Stand-in for kotlin-reflect's lazily computed type: the computation that makes it.
package types

class LazyResolvedType(val computation: () -> Any?)
