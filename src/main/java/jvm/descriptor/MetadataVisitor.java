package jvm.descriptor;

import naming.QualifiedName;
import app.reflect.descriptor.ElementSource;

/**
 * Hands out an annotation visitor per owner and source; visitEnd closes the visit.
 */
public interface MetadataVisitor {
   AnnotationVisitor visitAnnotationFor(QualifiedName owner, ElementSource source);

   void visitEnd();
}
