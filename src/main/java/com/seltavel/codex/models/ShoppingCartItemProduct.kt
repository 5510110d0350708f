/*
 * Holds one product line of a shopping cart as a bag of properties with value semantics. Nearly
 * every property has a private setter and nothing in the class assigns them, so other code reads
 * them while only freeDeliveryText and quantity can be written from outside. equals, hashCode and
 * toString all walk the same full field set, private fields included, so two instances are equal
 * only when every field matches, with nested models compared through their own equals. The three
 * lateinit properties must be set before any of those three methods runs.
 */
package com.seltavel.codex.models

import com.seltavel.codex.models.order.PriceViewModel

class ShoppingCartItemProduct {
  var date: String? = null; private set
  /**
   * Publicly writable, unlike most of its neighbours, and part of equals and hashCode, so changing
   * it on an instance already held in a hash-based set or map leaves that instance filed under its
   * old hash.
   */
  var freeDeliveryText: String? = null
  var image: String? = null; private set
  /**
   * Reading a lateinit before assignment throws UninitializedPropertyAccessException, and equals,
   * hashCode and toString all read it; the same holds for variantDetails and deliveryLabel.
   */
  lateinit var deliveryText: String; private set
  lateinit var variantDetails: List<VariantDetailModel>; private set
  lateinit var deliveryLabel: String; private set
  var deliveryPrice: PriceViewModel? = null; private set
  var productCategory: String? = null; private set
  var productCode: String? = null; private set
  var productName: String? = null; private set
  var productPrice: PriceViewModel? = null; private set
  var productLink: String? = null; private set
  var timeText: String? = null; private set
  var variantCode: String? = null; private set
  /**
   * Like the other private fields it has no getter, so its value shows only through equals,
   * hashCode and toString.
   */
  private var productType: Int = 0
  private var cardMessage: ShoppingCartCardMessageViewModel? = null
  private var branchText: BranchTextModel? = null
  var segment: ShoppingCartProductSegmentModel? = null; private set
  private var variantId: Int? = null
  private var receiverAddress: ShippingAddressesRequest? = null
  private var isQuickOrder: Boolean? = null
  private var isSameDay: Boolean? = null
  private var dateBasedDiscountText: String? = null
  /**
   * Non-null Int defaulting to 0, so an unset id and an id of 0 cannot be told apart by equals.
   */
  var productId = 0; private set
  private var subscriptionFrequencyText: String? = null
  private var subscriptionFrequency = 0
  var regionId = 0; private set
  private var regionName: String? = null
  private var districtId = 0
  private var cityId = 0
  private var cityName: String? = null
  var axProductGroupId: Int? = null; private set
  var productGroupId: Int? = null; private set
  private var isSubscription: Boolean? = null
  private var isFlex: Boolean? = null
  /**
   * Nullable and publicly writable; null and 0 compare unequal in equals, yet hashCode maps null
   * to 0, so both hash alike.
   */
  var quantity: Int? = null
  private var cargoText: CargoTextModel? = null
  var canChangeQuantity = false; private set
  var maxProductSaleQuantity = 0; private set
  var minProductSaleQuantity = 0; private set
  var baseProductId: Int?=null; private set


  /**
   * Checks identity first, then compares each field with ==, which treats two nulls as equal and
   * otherwise calls the left value's equals, returning false at the first difference found.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShoppingCartItemProduct) return false

    if (deliveryPrice != other.deliveryPrice) return false
    if (productCode != other.productCode) return false
    if (productName != other.productName) return false
    if (variantId != other.variantId) return false
    if (productCategory != other.productCategory) return false
    if (variantCode != other.variantCode) return false
    if (productGroupId != other.productGroupId) return false
    if (axProductGroupId != other.axProductGroupId) return false
    if (quantity != other.quantity) return false
    if (productPrice != other.productPrice) return false
    if (image != other.image) return false
    if (cardMessage != other.cardMessage) return false
    if (date != other.date) return false
    if (timeText != other.timeText) return false
    if (receiverAddress != other.receiverAddress) return false
    if (regionId != other.regionId) return false
    if (regionName != other.regionName) return false
    if (districtId != other.districtId) return false
    if (cityId != other.cityId) return false
    if (cityName != other.cityName) return false
    if (isQuickOrder != other.isQuickOrder) return false
    if (isSameDay != other.isSameDay) return false
    if (subscriptionFrequencyText != other.subscriptionFrequencyText) return false
    if (productType != other.productType) return false
    if (productLink != other.productLink) return false
    if (subscriptionFrequency != other.subscriptionFrequency) return false
    if (isSubscription != other.isSubscription) return false
    if (freeDeliveryText != other.freeDeliveryText) return false
    if (variantDetails != other.variantDetails) return false
    if (branchText != other.branchText) return false
    if (cargoText != other.cargoText) return false
    if (dateBasedDiscountText != other.dateBasedDiscountText) return false
    if (segment != other.segment) return false
    if (isFlex != other.isFlex) return false
    if (productId != other.productId) return false

    if (canChangeQuantity != other.canChangeQuantity) return false
    if (maxProductSaleQuantity != other.maxProductSaleQuantity) return false
    if (minProductSaleQuantity != other.minProductSaleQuantity) return false
    if (deliveryText != other.deliveryText) return false
    if (deliveryLabel != other.deliveryLabel) return false
    if (baseProductId != other.baseProductId) return false

    return true
  }

  /**
   * Folds every field in with the 31-multiplier scheme, null contributing 0 and Int arithmetic
   * wrapping on overflow. Example: with deliveryPrice null and productCode "A", result goes from 0
   * to 31*0+65=65, and a null productName then gives 31*65+0=2015.
   */
  override fun hashCode(): Int {
    var result = deliveryPrice?.hashCode() ?: 0

    result = 31 * result + (productCode?.hashCode() ?: 0)
    result = 31 * result + (productName?.hashCode() ?: 0)
    result = 31 * result + (variantId?.hashCode() ?: 0)
    result = 31 * result + (productCategory?.hashCode() ?: 0)
    result = 31 * result + (variantCode?.hashCode() ?: 0)
    result = 31 * result + (productGroupId?.hashCode() ?: 0)
    result = 31 * result + (axProductGroupId?.hashCode() ?: 0)
    result = 31 * result + (quantity?.hashCode()?:0)
    result = 31 * result + (productPrice?.hashCode() ?: 0)

    result = 31 * result + (image?.hashCode() ?: 0)
    result = 31 * result + (cardMessage?.hashCode() ?: 0)
    result = 31 * result + (date?.hashCode() ?: 0)
    result = 31 * result + (timeText?.hashCode() ?: 0)
    result = 31 * result + (receiverAddress?.hashCode() ?: 0)

    result = 31 * result + regionId.hashCode()
    result = 31 * result + (regionName?.hashCode() ?: 0)
    result = 31 * result + districtId.hashCode()
    result = 31 * result + cityId.hashCode()
    result = 31 * result + (cityName?.hashCode() ?: 0)
    result = 31 * result + (isQuickOrder?.hashCode() ?: 0)
    result = 31 * result + (isSameDay?.hashCode() ?: 0)
    result = 31 * result + (subscriptionFrequencyText?.hashCode() ?: 0)
    result = 31 * result + productType.hashCode()
    result = 31 * result + (productLink?.hashCode() ?: 0)
    result = 31 * result + subscriptionFrequency.hashCode()
    result = 31 * result + (isSubscription?.hashCode() ?: 0)
    result = 31 * result + (freeDeliveryText?.hashCode() ?: 0)
    // A list's hash is built from each element's hashCode in order, so the same variants in
    // another order hash and compare differently.
    result = 31 * result + variantDetails.hashCode()
    result = 31 * result + (branchText?.hashCode() ?: 0)
    result = 31 * result + (cargoText?.hashCode() ?: 0)
    result = 31 * result + (dateBasedDiscountText?.hashCode() ?: 0)
    result = 31 * result + (segment?.hashCode() ?: 0)
    result = 31 * result + (isFlex?.hashCode() ?: 0)
    result = 31 * result + productId.hashCode()

    result = 31 * result + canChangeQuantity.hashCode()
    result = 31 * result + maxProductSaleQuantity.hashCode()
    result = 31 * result + minProductSaleQuantity.hashCode()
    // No null guard because deliveryText and deliveryLabel are non-null lateinit; when unset they
    // throw instead of contributing 0.
    result = 31 * result + deliveryText.hashCode()
    result = 31 * result + deliveryLabel.hashCode()
    result = 31 * result + (baseProductId?.hashCode()?:0)
    return result
  }

  /**
   * Names every field, private ones such as receiverAddress included, each rendered through its
   * own toString; an unset lateinit throws here too.
   */
  override fun toString(): String {
    return "ShoppingCartItemProduct(deliveryPrice=$deliveryPrice, productCode=$productCode, productName=$productName, variantId=$variantId, productCategory=$productCategory, variantCode=$variantCode, productGroupId=$productGroupId, axProductGroupId=$axProductGroupId, quantity=$quantity, productPrice=$productPrice, image=$image, cardMessage=$cardMessage, date=$date, timeText=$timeText, receiverAddress=$receiverAddress, regionId=$regionId, regionName=$regionName, districtId=$districtId, cityId=$cityId, cityName=$cityName, isQuickOrder=$isQuickOrder, isSameDay=$isSameDay, subscriptionFrequencyText=$subscriptionFrequencyText, productType=$productType, productLink=$productLink, subscriptionFrequency=$subscriptionFrequency, isSubscription=$isSubscription, freeDeliveryText=$freeDeliveryText, variantDetails=$variantDetails, branchText=$branchText, cargoText=$cargoText, dateBasedDiscountText=$dateBasedDiscountText, segment=$segment, isFlex=$isFlex, productId=$productId, canChangeQuantity=$canChangeQuantity, maxProductSaleQuantity=$maxProductSaleQuantity, minProductSaleQuantity=$minProductSaleQuantity, deliveryText=$deliveryText, deliveryLabel=$deliveryLabel, baseProductId=$baseProductId)"
  }


}
