/*
 * An empty interface with no methods; it only marks the types that implement it.
 */
package changepassword.helpers;

public interface ChangePasswordTag {
}
