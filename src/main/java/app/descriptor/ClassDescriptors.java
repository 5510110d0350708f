/*
 * Keeps the qualified name of java.lang.Class as a shared constant.
 */
package app.descriptor;

import names.QualifiedName;

public abstract class ClassDescriptors {
    public static final QualifiedName JAVA_LANG_CLASS = new QualifiedName("java.lang.Class");
}
