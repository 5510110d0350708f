package jvm.descriptor;

import literals.LiteralValue;
import naming.QualifiedName;
import naming.SimpleName;

/**
 * Receives the values of one member; visitAnnotationArgument returns a visitor for that argument.
 */
public interface MemberVisitor {
   void visitValue(Object value);

   AnnotationVisitor visitAnnotationArgument(QualifiedName owner);

   void visitFieldName(LiteralValue value);

   void visitEnd();

   void visitEnumEntry(QualifiedName owner, SimpleName entry);
}
