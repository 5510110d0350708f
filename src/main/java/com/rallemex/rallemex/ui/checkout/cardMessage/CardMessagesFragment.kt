/*
 * Runs the checkout step where card messages are written. Creating the fragment asks the view
 * model for the message list, and each new list it emits becomes CardMessageGroupModel rows
 * appended to messageList, which the adapter is built with. Adapter taps go straight to
 * viewModel.eventListener. The go-on button sends adapter.messages() for checking, and the view
 * model's postedEvent then runs ViewClickHandler on that same button.
 */
package com.rallemex.rallemex.ui.checkout.cardMessage

import app.local.LocalStorage
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout2.HiltFragmentBase
import app.checkout2.ViewClickHandler
import app.callbacks3.CardMessageViewModel
import cardmessagelist.CardMessageAdapter
import cardmessagelist.CardMessageItemDecoration
import com.rallemex.databinding.FragmentCardMessagesBinding
import com.rallemex.shared.managers.model.SegmentCheckoutStep
import app.ui3.setupWithDecorators
import viewbinding.viewBindingFragmentWithCallbacks

class CardMessagesFragment : HiltFragmentBase(2) {

    // Filled by HiltFragmentBase when the fragment is injected.
    lateinit var localStorage: LocalStorage

    private val binding: FragmentCardMessagesBinding by viewBindingFragmentWithCallbacks(FragmentCardMessagesBinding::bind)

    override fun getScreenName(): String = "Message Card"

    private val viewModel: CardMessageViewModel by viewModels()

    /**
     * Grows only through messageGroup, and nothing in this class removes entries, so rows from
     * every emitted list and every sheet callback pile up.
     */
    private val messageList: MutableList<CardMessageGroupModel?> by lazy { mutableListOf() }

    /**
     * Holds the last list taken from messageFlow for the observer's identity check. As a fragment
     * field, it survives view recreation.
     */
    private var lastMessageFlowValue: Any? = null

    private val messageSpacing: RecyclerView.ItemDecoration by lazy {
        CardMessageRecyclerItemSpacingDecoration()
    }

    private val adapter: CardMessageAdapter by lazy {
        // Each adapter callback goes unchanged to viewModel.eventListener. The edit callback also
        // passes isFromLocalListEmpty, which is true when the group's isFrom is null or empty.
        CardMessageAdapter(
            onMessageCardClick = { item, position ->
                viewModel.eventListener.onMessageCardClick(item, position)
            },
            onEditButtonClick = { sectionType, messageGroup, editText ->
                viewModel.eventListener.onOpenEditSheet(sectionType, messageGroup, editText = editText,isFromLocalListEmpty = messageGroup.isFrom.isNullOrEmpty())
            },
            onReadyUseMessageListener = { item, position, messageGroup ->
                viewModel.eventListener.onReadyUseMessageListener(item, position = position, messageGroup = messageGroup)
            },
            messageTypeList = messageList,
            spacerItemSpacingDecoration = messageSpacing,
            onSignatureStarted = { viewModel.eventListener.onSignatureStarted() }
        )
    }

    /**
     * This is a getter, not lazy, so each read builds a new LinearLayoutManager and a recreated
     * view never gets one already attached elsewhere.
     */
    private val layoutManager: LinearLayoutManager
        get() = LinearLayoutManager(requireContext())

    private val itemDecoration: CardMessageItemDecoration by lazy {
        CardMessageItemDecoration(requireContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getCardMessageList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutViewModel.trackCheckoutStep(SegmentCheckoutStep.MessageCard)

        // Messages handed back by the sheet go through the same messageGroup append as the flow's
        // lists.
        CardMessageSheet.showCardMessageSheet(this) { messageGroup(it) }

        binding.cardMessageRv.setupWithDecorators(adapter, layoutManager, listOf(itemDecoration))

        // The check uses identity (!==), so the same list object delivered again is skipped, while
        // a new list with equal contents is still appended. notifyDataSetChanged runs on every
        // emission, skipped or not.
        viewModel.messageFlow.observe(viewLifecycleOwner) { if (it !== lastMessageFlowValue) { lastMessageFlowValue = it; messageGroup(it.map { m -> CardMessage(m.cardMessage, m.cardMessagePermission, m.cardName, m.productInfo.productName, m.productInfo.receiverName) }) }; adapter.notifyDataSetChanged() }
        // The messages are posted: the go-on action of this step (track it, then on to the next step).
        viewModel.postedEvent.observe(viewLifecycleOwner) { ViewClickHandler(0xe, this).onClick(binding.bottomGoOn) }

        binding.bottomGoOn.setOnClickListener {
            viewModel.eventListener.onCheckMessage(adapter.messages())
        }
    }

    /**
     * Adds one row per item, and a null item gives a row with all fields null. A null list adds
     * nothing. Every row starts with isDefaultTextEdit set to true.
     */
    private fun messageGroup(messageGroupList: List<CardMessage?>?) {
        messageGroupList.let {
          it?.forEach { item ->
              val setMessageAdapter =
                  CardMessageGroupModel(
                      cardMessageGroupName = item?.value,
                      addMessageToGroup = item?.addMessageToGroup,
                      isDefaultTextEdit = true,
                      nickname = item?.nickname,
                      productName = item?.productName,
                      receiverName = item?.receiverName,
                  )
              messageList.add(setMessageAdapter)
          }
        }
    }
}
