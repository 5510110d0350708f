package jvm.descriptor;

import literals.LiteralValue;
import naming.QualifiedName;
import naming.SimpleName;

/**
 * Receives the elements of an annotation one at a time; two methods return visitors for nested
 * parts.
 */
public interface AnnotationVisitor {
   void visitFieldDeclaration(SimpleName name, LiteralValue value);

   MemberVisitor visitMethodSignature(SimpleName name);

   void visitConstant(SimpleName name, Object value);

   void visitAnnotation(SimpleName name, QualifiedName owner, SimpleName entry);

   void visitEnd();

   AnnotationVisitor visitNestedClass(QualifiedName owner, SimpleName name);
}
