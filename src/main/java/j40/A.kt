package j40

/**
 * Hands out slots from a lazily created array under a lock, tracking how many are taken in b and
 * where the next search starts in c. b() grows the array by doubling when it is full, then scans
 * round from c, filling empty entries with c(), until a slot's a(this) accepts. e() returns a
 * slot, resetting the search start to 0 once none are taken.
 */
abstract class A {
    var a: Array<C?>? = null
    var b = 0
    var c = 0

    abstract fun c(): C

    abstract fun d(): Array<C?>

    fun b(): C {
        return synchronized(this) {

            val slots = a.let { curSlots ->
                if (curSlots == null) {
                    val newSlots = d().also { a = it }
                    newSlots
                } else if (b >= curSlots.size) {
                    // With 2 slots both taken, the array becomes 4 long; indexes 2 and 3 start
                    // null and are created during the scan.
                    curSlots.copyOf(curSlots.size * 2).also { a = it }
                } else {
                    curSlots
                }
            }

            // Scan from the last position, creating missing slots, until one can be taken
            var index = c
            var slot: C
            while (true) {
                slot = slots[index] ?: c().also { slots[index] = it }

                if (++index >= slots.size) {
                    index = 0
                }

                if (slot.a(this)) break // break when found and allocated
            }
            c = index
            b++
            slot
        }
    }

    fun e(slot: C) {
        val toWake = synchronized(this) {
            --b
            if (b == 0) c = 0
            slot.b(this)
        }

        // The continuations from slot.b are resumed after the lock is released.
        toWake.forEach {
            it?.resumeWith(Result.success(Unit))
        }
    }
}
