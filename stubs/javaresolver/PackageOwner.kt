// Stand-in for kotlin-reflect's Java package owner: the package's name.
package javaresolver

import kotlin.reflect.jvm.internal.impl.name.FqName

class PackageOwner(val fqName: FqName)
