/*
 * Wraps an array's iterator as a MutableIterator that yields each element in order but refuses
 * removal.
 */
package util.collections

class ArrayIterator<out T>(array: Array<T>): MutableIterator<T> {

	private val iterator = array.iterator()

	override fun hasNext() = iterator.hasNext()

	override fun next() = iterator.next()

	override fun remove() {
		throw UnsupportedOperationException()
	}
}
