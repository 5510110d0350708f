package unnamed

/** Told by the address search view when its address is cleared. */
interface AddressClearedCallback
