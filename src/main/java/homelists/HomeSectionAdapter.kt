package homelists

/** The adapter of a home section's items; clicks go to [onClick] as a HomeClickEvent. */
class HomeSectionAdapter(val onClick: (Any?) -> Any?)
