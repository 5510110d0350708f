package reportdialog

/** What the report dialog shows: its title and the reasons to choose from. */
class ReportDialogConfig(val selectedIndex: Int, val type: Int, val title: String, val items: List<String>)
