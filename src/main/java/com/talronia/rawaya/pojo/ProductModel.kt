/*
 * Holds one product entry's display, pricing, VAT, stock, package and delivery details, with
 * nearly every value kept as text. As a data class, its equality, hashing and copy cover all
 * fields.
 */
package com.talronia.rawaya.pojo

/**
 * Only reciever_name and reciever_phone have defaults (empty strings); productPackage and
 * packagePrice accept null but must still be passed.
 */
data class ProductModel(
    val imageBitMap : String,
    val productName: String,
    val productImage : String,
    val productNewPrice: String,
    val productPrice: String,
    val before_qty: String,
    val extraQty: String,
    val productCurrency: String,
    val productId: String,
    val vatValue: String,
    val vatPercent: String,
    val optionalFieldsExist: Int,
    val storeName: String,
    val quantity: String,
    val productDescription: String,
    val isPoints: String,
    val qty: String,
    val place_name : String,
    val deliver_to: String,
    val reciever_name: String? = "",
    val reciever_phone: String? = "",
    val shipping_lat : String,
    val shipping_lng: String,
    val productPackage : String?,
    val packagePrice : String?,
    val identifier : String,
    val acceptSettingMinimumStock : String,
    val productidentifier: String
)
