/*
 * Declares an annotation with no members, kept at runtime so reflection can read it.
 */
package app.paging;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value=RetentionPolicy.RUNTIME)
public @interface RuntimeRetained {
}
