/*
 * Holds the selected city as observable state and keeps three copies in step: JSON in shared
 * preferences, fields mirrored into CartUtils, and the value pushed to appBehaviour.city. Every
 * set or post on the holder goes through updateCity. It updates the copies and observers only when
 * a city appears, is cleared, or differs in region list, district name or address id.
 */
package com.rallemex.rallemex

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.corev2.extension.isNotNull
import com.rallemex.corev2.extension.toOptional
import com.seltavel.codex.models.CityModel
import com.google.gson.Gson
import java.util.Optional
import unnamed.BaseViewModel
import com.rallemex.data.local.LocalKeys as CacheKey
import unnamed.CartUtils
import unnamed.ImageEditorSession
import unnamed.LiveDataHolder
import unnamed.SharedPrefHelper

class SharedViewModel(
    private val spHelper: SharedPrefHelper,
    private val gson: Gson,
    private val appBehaviour: AppBehaviour
) :
    BaseViewModel() {

    val cityChanges: LiveDataHolder get() = cityLiveData

    /**
     * Overriding setValue and postValue routes every write, including writes made through the
     * LiveDataHolder type, through updateCity.
     */
    inner class CityLiveData : LiveDataHolder() {
        override fun setValue(value: Any?) {
            setCityValue(value as CityModel?)
        }

        override fun postValue(value: Any?) {
            postCityValue(value as CityModel?)
        }

        fun setCityValue(value: CityModel?) {
            updateCity(value) {
                super.setValue(it)
            }
        }

        fun postCityValue(value: CityModel?) {
            updateCity(value) {
                super.postValue(it)
            }
        }

        /**
         * Writes the value as JSON, null included, and mirrors its fields into CartUtils, storing
         * a missing addressId as 0.
         */
        fun saveCity(value: CityModel?) {
            spHelper.write(gson.toJson(value), String::class.java, CacheKey.CS_LOCATION.key())

            if (value != null) {
                CartUtils.setRegionIdList(value.regionIdList)
                CartUtils.setAddressName(value.addressName)
                CartUtils.setDistrictName(value.districtName)
                CartUtils.setAddressId(value.addressId ?: 0)
            } else {
                CartUtils.setRegionIdList(null)
                CartUtils.setAddressName(null)
                CartUtils.setDistrictName(null)
                CartUtils.setAddressId(0)
            }
        }

        fun updateCity(value: CityModel?, update: (CityModel?) -> Unit) {
            // A missing old value only counts as changed when the new one is not empty
            fun String?.hasChanged(other: String?): Boolean {
                return if (this == null) !other.isNullOrEmpty() else this != other
            }

            val old = getValue() as CityModel?
            if (old == null && value != null) {
                saveCity(value)

                appBehaviour.city.accept(value.toOptional())

                update(value)
            } else if (value == null) {
                saveCity(null)

                ImageEditorSession.instance().clear(true)

                appBehaviour.city.accept(Optional.ofNullable(null))

                update(value)
            } else {
                // addressName is not compared, so a value that differs only in address name is
                // dropped without saving or notifying. For example, old region "1" and new region
                // "2" counts as changed.
                val changed = old?.regionIdList.hasChanged(value.regionIdList) ||
                    old?.districtName.hasChanged(value.districtName) ||
                    if (old?.addressId == null) value.addressId.isNotNull() else old?.addressId != value.addressId

                if (changed) {
                    ImageEditorSession.instance().clear(true)

                    saveCity(value)

                    appBehaviour.city.accept(value.toOptional())

                    update(value)
                }
            }
        }
    }

    /**
     * This is declared above init because property initializers and init blocks run in source
     * order, so it must exist before init uses it.
     */
    private val cityLiveData = CityLiveData()

    init {
        var newCity: CityModel? = null

        // The cached JSON is read only when CartUtils holds no region list. If nothing is cached,
        // the city is rebuilt from the CartUtils fields.
        if (CartUtils.getRegionIdList().isNullOrEmpty()) {
            newCity = gson.fromJson(
                spHelper.read(String::class.java, CacheKey.CS_LOCATION.key()),
                CityModel::class.java
            )
        }

        if (newCity == null) {
            newCity = CityModel(CartUtils.getAddressId(), CartUtils.getRegionIdList(), CartUtils.getDistrictName(), CartUtils.getAddressName())
        }

        appBehaviour.city.accept(newCity.toOptional())
        // The holder is still empty here, so refreshCity returns it unchanged and setCityValue
        // takes the first branch, saving and publishing newCity.
        refreshCity().setCityValue(newCity)
    }

    /**
     * Rebuilds the city from CartUtils when its region list no longer matches the held value, and
     * updateCity then decides whether it really changed. An empty holder is returned as is.
     */
    fun refreshCity(): CityLiveData {
        val old = cityLiveData.getValue() as CityModel?

        if (old != null && old.regionIdList != CartUtils.getRegionIdList()) {
            val regionIdList = CartUtils.getRegionIdList()
            val addressName = CartUtils.getAddressName()
            val addressId = CartUtils.getAddressId()
            val districtName = CartUtils.getDistrictName()

            CityModel(regionIdList = regionIdList, addressName = addressName, addressId = addressId, districtName = districtName).also {
                cityLiveData.setCityValue(it)
            }
        }

        return cityLiveData
    }

    fun getCityChanges(): LiveDataHolder = cityChanges
}
