// Stand-in for kotlin-reflect's internal Annotations (a declaration's annotation list).
package annotations

interface AnnotationSet
