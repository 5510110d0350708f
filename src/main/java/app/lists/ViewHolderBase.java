/*
 * Abstract class that declares no fields or methods of its own.
 */
package app.lists;

public abstract class ViewHolderBase {
}
