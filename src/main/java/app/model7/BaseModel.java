/*
 * Empty abstract base class that declares no fields or methods.
 */
package app.model7;

public abstract class BaseModel {
}
