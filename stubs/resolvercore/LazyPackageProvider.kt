// Stand-in for kotlin-reflect's LazyJavaPackageFragmentProvider: the resolver context its fragments are made in.
package resolvercore

import javaresolver.ResolverContext

class LazyPackageProvider(val context: ResolverContext)
