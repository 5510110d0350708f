// Stand-in for kotlin-reflect's LazyJavaPackageScope: the package it lists.
package lazyscope

import javaresolver.PackageOwner

class LazyPackageScope(val owner: PackageOwner)
