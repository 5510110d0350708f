package app.ui.states

import androidx.lifecycle.MutableLiveData
import app.base2.BaseHost
import com.rallemex.data.models.KeyValue

fun List<KeyValue>.toDropDownUIState(
    selectedKey: Int? = null, // Seçili KeyValue.key
    visible: Boolean = true,
    focus: Boolean = false,
    enable: Boolean = true
): DropDownUIState {
    // A null selectedKey becomes -1, so an item keyed -1 would still be selected.
    val ket = selectedKey ?: -1
    // If no key matches, selected is null.
    val value = firstOrNull { it.key == ket }
    return DropDownUIState(
        this,
        value,
        visible,
        focus,
        enable
    )
}

/**
 * LiveData'daki mevcut durumu, boş değilse, block ile güncelleyen yardımcı fonksiyon.
 */
inline fun <T : BaseHost> MutableLiveData<T>.updateUIState(
    block: (T) -> T
) {
    // While value is null, block is never called and nothing is posted.
    value?.let { current ->
        // Yeni değeri ata
        value = block(current)
    }
}
