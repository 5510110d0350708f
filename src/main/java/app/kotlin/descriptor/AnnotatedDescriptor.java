/*
 * Descriptor that exposes its annotations as an untyped collection and looks up annotation data by
 * qualified type name.
 */
package app.kotlin.descriptor;

import reflect.annotations.AnnotationData;
import reflect.names.QualifiedName;

import java.util.Collection;

public interface AnnotatedDescriptor extends DescriptorMarker {

    Collection getAnnotations();

    AnnotationData resolveType(QualifiedName type);

}
