// Stand-in for kotlin-reflect's JavaTypeQualifiersByElementType: default nullability qualifiers of a scope.
package qualifiers

class QualifierDefaults
