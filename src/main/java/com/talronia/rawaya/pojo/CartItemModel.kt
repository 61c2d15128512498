/*
 * Holds one cart row as an immutable record, with prices, quantities and VAT all kept as strings,
 * plus lists of OptionalFeild and PlaceModel values; gift_checked is the only mutable property.
 */
package com.talronia.rawaya.pojo

/**
 * The generated equals and hashCode include gift_checked, so changing it alters the hash of an
 * instance already stored in a hash-based collection.
 */
data class CartItemModel(
    val cartRowId: String,
    val shoppingType: String,
    val itemId: String,
    val itemName: String,
    val catName: String,
    val catId: String,
    val countryCheck: String,
    val itemPrice: String,
    val itemTotalPrice: String,
    val itemImage: String,
    val identifier: String,
    val itemDescription: String,
    val quantityOrdered: String,
    val totalExtraQty: String,
    val extraQtyIdentifier: String,
    val rewardPoints: String,
    val optionalFields: List<OptionalFeild>,
    val discount_type: String,
    val vatValue: String,
    val vatPercent: String,
    val itemOldPrice: String,
    val itemOldTotalPrice: String,
    val allowSubscribe: String,
    var gift_checked: Boolean,
    val places: List<PlaceModel>
)
