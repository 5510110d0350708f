/*
 * Shows the user's contact permissions as three switches (email, SMS, phone) plus an optional list
 * of special-day consent items, and sends every change to the view model. When the permissions
 * LiveData emits, observePermission sets the switches with their listeners detached, then fills or
 * hides the item list. A user toggle goes through onCheckedChanged to updatePermission, which
 * sends all three switch states and every list item along with a segment label. If the update
 * fails, showAlert flips the last toggled switch back, and updateState messages are shown in a
 * plain dialog.
 */
package com.rallemex.rallemex.ui.tormemex

import app.ui.holder.MixedViewAdapter
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import api.error.ApiError
import app.products.filter.GeneratedFragmentBase
import com.rallemex.rallemex.R
import databinding.ContactSettingsFragmentBinding
import dialogs.showDialog
import app.model6.ContactPermissions
import app.model6.ThoughtfulRequest
import app.ui3.createDividerDecoration
import app.ui3.createLinearLayoutManager
import app.ui3.setupWithDecorators
import viewbinding.viewBindingFragmentWithCallbacks
import app.tormemex.ContactPermissionsViewModel
import app.tormemex.TormeMexClickHandler
import com.seltavel.codex.models.PermissionThoughtful

class TormeMexFragment : GeneratedFragmentBase(19), CompoundButton.OnCheckedChangeListener {
    val viewModel by viewModels<ContactPermissionsViewModel>()
    /**
     * The callback drops the adapter, so the next observePermission builds a fresh one and
     * attaches it to the list.
     */
    val binding by viewBindingFragmentWithCallbacks(ContactSettingsFragmentBinding::bind) {
        permissionAdapter = null
    }
    internal var permissionAdapter: MixedViewAdapter? = null

    var lastToggledButton: CompoundButton? = null

    override fun showAlert(it: ApiError?) {
        // Listeners stay off during toggle() so that reverting the switch does not fire
        // onCheckedChanged and send another update.
        setCheckedListeners(null)

        // Only the three switches record themselves here, and any other update clears the record,
        // so a failed update from an adapter item reverts no switch.
        if (lastToggledButton != null)
            lastToggledButton!!.toggle()

        setCheckedListeners(this)

        super.handleApiError(it)
    }

    override fun getScreenName() = "Contact Permissions"

    fun setCheckedListeners(l: CompoundButton.OnCheckedChangeListener?) {
        val binding  = this.binding
        binding.emailPermission.setOnCheckedChangeListener(l)
        binding.smsPermission.setOnCheckedChangeListener(l)
        binding.phonePermission.setOnCheckedChangeListener(l)
    }

    fun updatePermission(toggledButton: CompoundButton?, allowNone: Boolean)
    {
        // A call for a different button, or for none, clears the record, so only the most recent
        // switch toggle can be reverted.
        if (toggledButton != lastToggledButton) lastToggledButton = null
        var segment = ""

        // With no adapter this is an empty list, and any item that is not a PermissionThoughtful
        // throws here.
        val permissions = (permissionAdapter?.items as List<*>?).orEmpty().map { it as PermissionThoughtful }

        val thoughtful = permissions.map { ThoughtfulRequest(it.id, it.value)
        }

        // allowNone wins over the button. For example, toggling SMS off with allowNone false still
        // gives "opt_in_sms", because the label depends only on which switch it was, not on its
        // new state.
        if (allowNone) {
            segment = "opt_out_parents_day_sms_email"
        }
        else if (toggledButton == binding.emailPermission)
            segment = "opt_in_email"
        else if (toggledButton == binding.smsPermission)
            segment = "opt_in_sms"
        else if (toggledButton == binding.phonePermission)
            segment = "opt_in_phone"

        // All three switches are always sent together, so the request carries the full current
        // state rather than only the change.
        viewModel.updatePermissions(
            email = binding.emailPermission.isChecked,
            sms = binding.smsPermission.isChecked,
            phone = binding.phonePermission.isChecked,
            permissions = thoughtful,
            segment = segment)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Recorded before the update so that showAlert can revert this switch if the request
        // fails.
        lastToggledButton = buttonView

        updatePermission(buttonView, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitleRes(R.string.contact_settings_title)

        viewModel.updateState.observe(viewLifecycleOwner, ::takeAlert)
        viewModel.permissions.observe(viewLifecycleOwner) { observePermission(it as ContactPermissions) }
    }

    private fun takeAlert(s: String)
    {
        showDialog(factory = {
            AlertDialog.Builder(requireContext()).setMessage(s).create()
        })
    }

    private fun observePermission(p: ContactPermissions) {
        // Setting isChecked with listeners on would trigger updatePermission and echo the server
        // state back as a new request.
        setCheckedListeners(null)
        val binding = this.binding

        binding.emailPermission.isChecked = p.mail
        binding.smsPermission.isChecked = p.sms
        binding.phonePermission.isChecked = p.phone

        setCheckedListeners(this)

        val consent = p.specialDayPermissions

        binding.permissionTitle.text = p.specialDayTitle
        binding.permissionContent.text = p.specialDayDescription

        // A null or empty list hides both the title group and the list.
        if (!consent.isNullOrEmpty())
        {
            // The adapter is created once and then reused, and later emissions only refresh its
            // data.
            if (permissionAdapter == null) {
                permissionAdapter = MixedViewAdapter(TormeMexClickHandler(this, 0))

                binding.dynamicSettings.setupWithDecorators(permissionAdapter!!, createLinearLayoutManager(), listOf(createDividerDecoration()))

                binding.dynamicSettings.isNestedScrollingEnabled = false
            }

            permissionAdapter!!.refreshData(consent)

            binding.permissionGroup.visibility = View.VISIBLE
            binding.dynamicSettings.visibility = View.VISIBLE
        }
        else
        {
            binding.permissionGroup.visibility = View.GONE
            binding.dynamicSettings.visibility = View.GONE
        }
    }
}
