// Stand-in for an SDK's view tagger: the tag ids it stamps (a time) and clears on views; -1 skips a
// step.
package tagging

class ViewTagger(@JvmField val timestampTagId: Int, @JvmField val clearedTagId: Int)
