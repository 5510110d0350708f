/*
 * Forwards each IssueDialog unchanged to OrderDetailFragment.observeIssueReminderDialog, acting as
 * a (IssueDialog) -> Unit.
 */
package com.rallemex.rallemex.order

import com.rallemex.rallemex.order.IssueReminderDialogBuilder.IssueDialog

class IssueReminderDialogReference(
    private val receiver: OrderDetailFragment
) : (IssueDialog) -> Unit {
    override fun invoke(p1: IssueDialog) {
        receiver.observeIssueReminderDialog(p1)
    }
}
