/*
 * Declares a test of whether two TypeConstructorInfo values count as equal.
 */
package app.types3;

import app.kotlin.types.TypeConstructorInfo;

public interface EqualityChecker {
    boolean areEqual(TypeConstructorInfo typeConstructorInfo, TypeConstructorInfo typeConstructorInfo2);
}
