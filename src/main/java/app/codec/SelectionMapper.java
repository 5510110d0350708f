package app.codec;

/**
 * The root of the Level1-Level4 chain; like them, it declares no members.
 */
public abstract class SelectionMapper {
}
