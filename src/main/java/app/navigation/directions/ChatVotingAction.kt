package app.navigation.directions

import androidx.navigation.ActionOnlyNavDirections
import com.rallemex.rallemex.R

/** Opens the seller chat's voting sheet. */
fun chatVotingAction() = ActionOnlyNavDirections(R.id.action_global_chatVotingSheet)
