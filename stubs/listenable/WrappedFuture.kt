// Stand-in for kotlinx-coroutines-guava's await bridge (the future a suspended waiter observes).
package listenable

import java.util.concurrent.Future

class WrappedFuture(@JvmField val future: Future<*>)
