/*
 * Hands each chat files response to the fragment's showChatFiles in a coroutine on its view
 * lifecycle scope, which must exist when this is invoked.
 */
package com.rallemex.rallemex.cytalia.v2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.model6.ChatFilesResponse

class DalveVoFragmentObserver(val fragment: DalveVoFragment) : (ChatFilesResponse) -> Unit {

    override fun invoke(response: ChatFilesResponse) {
        val fragment = fragment
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showChatFiles(response)
        }
    }
}
