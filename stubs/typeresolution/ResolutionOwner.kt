// Stand-in for kotlin-reflect's declaration whose parameters are resolved lazily.
package typeresolution

class ResolutionOwner(val lazyParameters: Any?)
