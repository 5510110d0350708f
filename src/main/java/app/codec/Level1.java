/*
 * Abstract class that adds nothing to SelectionMapper; Level2 extends it.
 */
package app.codec;

public abstract class Level1 extends SelectionMapper {

}
