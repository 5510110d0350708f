package entities

import com.rallemex.data.models.KeyValue

/** A form field whose value is picked from a list; [selectedValue] is the current pick. */
class SelectableField(var selectedValue: KeyValue)
