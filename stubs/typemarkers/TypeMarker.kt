// Stand-in for kotlin-reflect's KotlinTypeMarker: a type of the type system.
package typemarkers

interface TypeMarker
