package app.dalvevo

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.menu.MenuState
import app.navigation.directions.chatVotingAction
import app.recycler.DefaultItemDecoration
import com.rallemex.rallemex.R
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment

/**
 * The seller chat screen's lazily made values by [kind]: 2 the chat list's divider, 3 the rating
 * menu (opens the voting sheet), 4 the chat list's layout manager.
 */
class DalveVoLazyValues(val fragment: DalveVoFragment, val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        2 -> DefaultItemDecoration(fragment.requireContext(), R.drawable.divider_grid_2)
        3 -> MenuState(R.menu.menu_chat_voting, R.id.chatVoting) { fragment.findNavController().navigate(chatVotingAction()) }
        else -> LinearLayoutManager(fragment.requireContext())
    }
}
