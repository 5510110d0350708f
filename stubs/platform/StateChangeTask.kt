// Stand-in for the media SDK's internal task that hands a changed session state to its owner on
// the owner's thread. The owner and state are kept; nothing else listens here.
package platform

class StateChangeTask(val owner: Any?, val state: Any?, val kind: Int) : Runnable {
    override fun run() {}
}
