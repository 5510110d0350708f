// Stand-in for kotlin-reflect's internal KotlinType.
package types

interface TypeModel
