/*
 * Abstract link in the chain after Level2; it adds no members.
 */
package app.codec;

public abstract class Level3 extends Level2 {

}
