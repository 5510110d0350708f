// Stand-in for an SDK's internal work item (what a processor processes).
package workitems

class WorkItem(@JvmField val payload: Any?)
