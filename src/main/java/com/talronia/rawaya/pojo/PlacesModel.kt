/*
 * Holds one place record together with mutable quantity and delivery fields that callers may
 * change after construction.
 */
package com.talronia.rawaya.pojo

/**
 * Every constructor property, including the var quantity and recipient fields, feeds the generated
 * equals, hashCode and copy, so editing one changes equality; the trailing fields default to zero,
 * empty strings and deliver_to "1".
 */
data class PlacesModel(
    val geometry: Geometry,
    val icon: String,
    val id: String,
    val name: String,
    val photos: List<Photo>,
    val placeId: String,
    val placeName: String,
    val pagesCount: String,
    val opening_hours: OpeningHours,
    val plus_code: PlusCode,
    val rating: Double,
    val reference: String,
    val scope: String,
    val types: List<String>,
    val user_ratings_total: Long,
    val vicinity: String,
    val lat: String,
    val lng: String,
    val distance: Double,
    val address: String,
    val phone: String,
    val image: String,
    var product_qty: Int=0,
    var productModifiedQty: Int = 0,
    var reciever_name : String? = "",
    var giver_name : String? = "",
    var reciever_phone : String? = "",
    var reciever_country_code : String? = "",
    var shipping_notes : String? = "",
    var deliver_to : String? = "1",
)
