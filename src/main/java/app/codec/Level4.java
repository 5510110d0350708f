/*
 * Abstract link in the chain after Level3; it adds no members.
 */
package app.codec;

public abstract class Level4 extends Level3 {

}
