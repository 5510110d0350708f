/*
 * Shows campaigns in a vertical list. The view model's campaign data is observed for the life of
 * the view, and each list it emits is handed to one adapter that the fragment keeps.
 */
package com.rallemex.rallemex.ui.campaigns.list

import adapters.CampaignsAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentCampaignsBinding
import app.ui3.setAdapterAndLayoutManager
import app.inject.InjectableFragment
import com.rallemex.rallemex.ui.campaigns.list.CampaignsViewModel

class CampaignsFragment : InjectableFragment(14) {

    val binding: FragmentCampaignsBinding by viewBinding(FragmentCampaignsBinding::bind)
    private val viewModel: CampaignsViewModel by viewModels()
    /**
     * Built once per fragment instance, so the same adapter is reattached when the view is
     * recreated.
     */
    val adapter by lazy { CampaignsAdapter() }
    /**
     * A getter because requireContext() throws until the fragment is attached and each view needs
     * its own manager, so a new manager is built on every use in onViewCreated.
     */
    private val layoutManager get() = LinearLayoutManager(requireContext())

    override fun getScreenName(): String = "Campaigns List"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(R.string.campaigns_pagename)
        binding.apply {

            // The no-data view doubles as a back button.
            campaignNoData.setOnClickListener {
                findNavController().navigateUp()
            }

            campaignsRv.setAdapterAndLayoutManager(adapter, layoutManager)

            // Scoped to the view lifecycle, so a recreated view adds one fresh observer instead of
            // stacking them.
            viewModel.campaigns.observe(viewLifecycleOwner) {
                adapter.changeList(it)
            }
        }
    }
}
