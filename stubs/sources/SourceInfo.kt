// Stand-in for kotlin-reflect's internal SourceElement.
package sources

interface SourceInfo
