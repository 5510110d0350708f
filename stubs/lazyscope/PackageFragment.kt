// Stand-in for kotlin-reflect's LazyJavaPackageFragment: a Java package made in a resolver context.
package lazyscope

import javaresolver.PackageOwner
import javaresolver.ResolverContext

class PackageFragment(val context: ResolverContext, val owner: PackageOwner)
