// Stand-in for an SDK's internal work processor (processes one work item).
package processing

import workitems.WorkItem

fun interface Processor {
    fun process(item: WorkItem)
}
