/*
 * Abstract link in the chain after Level1; it adds no members.
 */
package app.codec;

public abstract class Level2 extends Level1 {

}
