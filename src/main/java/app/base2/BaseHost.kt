/*
 * Abstract base class offering three constructors; the String one's flag defaults to false.
 */
package app.base2

abstract class BaseHost {
    constructor()

    constructor(name: String, flag: Boolean = false)

    constructor(value: Int)
}
