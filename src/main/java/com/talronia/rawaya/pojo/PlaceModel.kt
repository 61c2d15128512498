/*
 * Holds one place entry: its quantities, shipping notes, recipient details, gift card and delivery
 * target.
 */
package com.talronia.rawaya.pojo

/**
 * Only gift_checked can be reassigned; the other properties are fixed at construction, and the
 * three nullable contact fields default to an empty string when not passed.
 */
data class PlaceModel(
    val placeId: String,
    val placeTypeId: String,
    val placeName: String,
    val qty: String,
    val extraQty: String,
    val shipping_notes: String,
    val reciever_name: String? = "",
    val giver_name: String? = "",
    val reciever_phone: String? = "",
    val giftCardName: String,
    val giftCardImage: String,
    var gift_checked: Boolean,
    val deliver_to: String
)
