/*
 * A BaseSheet, titled with the chat voting string and not allowed full height, whose rating bar
 * changes and send clicks go to FunctionAdapter and ClickListener together with this sheet.
 */
package com.rallemex.rallemex.cytalia.v2.voting

import android.os.Bundle
import android.view.View
import app.basket.ClickListener
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.SheetChatVotingBinding
import app.datepicker.FunctionAdapter
import app.inject.BaseSheet

class ChatVotingSheet : BaseSheet(12) {

    val binding by viewBinding(SheetChatVotingBinding::bind)

    override val isAdditionalProducts: Boolean
        get() = true

    override fun isFullHeightAllowed(): Boolean = false

    override fun getDefaultTitle(): String = getString(R.string.chat_voting_title)

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The listeners are set after super.onViewCreated, once binding can bind the created view.
        binding.ratingBar.setOnRatingChangeListener(FunctionAdapter(27, this))
        binding.send.setOnClickListener(ClickListener(23, this))
    }

    companion object
}
