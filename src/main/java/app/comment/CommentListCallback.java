/*
 * Declares no members, so it adds no behaviour beyond being a type.
 */
package app.comment;

public interface CommentListCallback {
}
