/*
 * Abstract base class with no members; it declares nothing to override.
 */
package app.model;

public abstract class BaseModel {
}
