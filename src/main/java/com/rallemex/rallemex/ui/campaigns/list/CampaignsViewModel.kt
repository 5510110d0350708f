/*
 * Loads the list of promotions as soon as the view model is created and republishes each response
 * through read-only LiveData that the screen observes.
 */
package com.rallemex.rallemex.ui.campaigns.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.model.Promotion
import com.rallemex.rallemex.network.usecases.campaigns.CampaignsGetUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel

class CampaignsViewModel(
    private val campaignsGetUseCase: CampaignsGetUseCase
) : CSViewModel() {

    private val campaignsResult = MutableLiveData<List<Promotion>>()
    private val campaignsLiveData = campaignsResult.toLiveData()
    val campaigns: LiveData<List<Promotion>> get() = campaignsLiveData

    /**
     * The first request starts at construction, and each later call to loadCampaigns sends a fresh
     * request built with no arguments.
     */
    init {
        loadCampaigns()
    }

    fun loadCampaigns() {
        campaignsGetUseCase.execute(CampaignsGetUseCase.Request()) { response ->
            campaignsResult.setThreadingValue(response)
        }.attach()
    }
}
