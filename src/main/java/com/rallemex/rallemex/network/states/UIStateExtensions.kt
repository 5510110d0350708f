package com.rallemex.rallemex.network.states

import com.rallemex.corev2.ui.UIState
import com.rallemex.data.models.KeyValue
import com.seltavel.codex.models.BaseItemModel
import androidx.lifecycle.MutableLiveData

/**
 * Builds the dropdown from the models' key/value pairs; if no item has the selected key, the
 * selection is null.
 */
fun List<BaseItemModel>.toDropDownUIStateBaseItemModel(
    selectedId: Int? = null,
    isVisible: Boolean = true,
    focus: Boolean = false,
    isEnable: Boolean = true
) : DropDownUIState {
    val keyValues = this.map { KeyValue(it.key, it.value) }

    // A missing selection is looked up as key -1
    val keyValue = keyValues.find { it.key == (selectedId ?: -1) }

    return DropDownUIState(
        keyValues,
        keyValue,
        isVisible,
        focus,
        isEnable
    )
}

/**
 * Same as the model variant, but the given list is used directly as the options.
 */
fun List<KeyValue>.toDropDownUIStateKeyValue(
    selectedId: Int? = null,
    isVisible: Boolean = true,
    focus: Boolean = false,
    isEnable: Boolean = true
) : DropDownUIState {
    // A missing selection is looked up as key -1
    val keyValue = this.find { it.key == (selectedId ?: -1) }

    return DropDownUIState(
        this,
        keyValue,
        isVisible,
        focus,
        isEnable
    )
}

fun <T : UIState> MutableLiveData<T>.update(block: T.() -> T) {
    // When the value is null, block is not run and nothing is set.
    value?.let { value = block(it) }
}
